package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashSet;

/**
 * One engine: its FlutterJNI, the Dart executor with its messenger, the engine's own channels and
 * the lifecycle listeners. No plugin registrant exists here, so plugins are attached by the host
 * activity whatever autoRegister says, and no restoration data is awaited.
 */
public final class PlatformViews {
    public static long engineIdSeed = 1;

    public final FlutterJNI flutterJNI;
    public final DartExecutor dartExecutor;
    public final NavigationChannel navigationChannel;
    public final HashSet<ViewLifecycleListener> lifecycleListeners;
    public final HashSet<ViewLifecycleListener> listeners;
    public final io.flutter.plugin.platform.c controller;
    public final BackButtonInfo registry;
    public final RestorationChannel bridge;

    public PlatformViews(Context context, FlutterJNI flutterJNI, io.flutter.plugin.platform.c controller, boolean autoRegister, boolean waitForRestorationData) {
        long engineId = engineIdSeed++;
        this.flutterJNI = flutterJNI != null ? flutterJNI : new FlutterJNI();
        if (!this.flutterJNI.isAttached()) {
            this.flutterJNI.attachToNative();
        }
        this.dartExecutor = new DartExecutor(this.flutterJNI, context.getAssets(), engineId);
        new DeferredComponentChannel(this.dartExecutor);
        this.navigationChannel = new NavigationChannel(this.dartExecutor);
        // One set under the two names the callers use.
        this.lifecycleListeners = new HashSet<>();
        this.listeners = this.lifecycleListeners;
        this.controller = controller;
        this.registry = new BackButtonInfo();
        this.bridge = new RestorationChannel();
    }

    /** Tells the listeners, then releases the engine. */
    public final void destroy() {
        for (ViewLifecycleListener listener : new HashSet<>(lifecycleListeners)) {
            listener.onStart();
        }
        flutterJNI.detachFromNativeAndReleaseResources();
    }
}
