/*
 * Builds and owns the pieces of one engine and tears them down in a fixed order. The constructor
 * gives each engine an id, uses or creates a FlutterJNI, attaches it if needed, and creates the
 * channels on the executor. addPlugin ties each plugin to that executor through its own binding.
 * destroy notifies the listeners, detaches the plugins, and releases the native side last.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * One engine: its FlutterJNI, the Dart executor with its messenger, the engine's own channels, the
 * lifecycle listeners and the attached plugins. No plugin registrant exists here, so plugins are
 * added by the host activity whatever autoRegister says, and no restoration data is awaited.
 */
public final class FlutterEngine {
    /**
     * The first engine gets id 1 and the second gets 2; the value only grows.
     */
    public static long engineIdSeed = 1;

    public final FlutterJNI flutterJNI;
    public final DartExecutor dartExecutor;
    public final NavigationChannel navigationChannel;
    public final HashSet<EngineLifecycleListener> lifecycleListeners;
    public final io.flutter.plugin.platform.PlatformViewsController controller;
    public final TextureRegistry registry;
    public final RestorationChannel restorationChannel;
    public final Context applicationContext;
    public final HashMap<FlutterPlugin, FlutterPluginBinding> plugins = new HashMap<>();

    public FlutterEngine(Context context, FlutterJNI flutterJNI, io.flutter.plugin.platform.PlatformViewsController controller, boolean autoRegister, boolean waitForRestorationData) {
        long engineId = engineIdSeed++;
        // Plugin bindings get the application context, never the caller's own context.
        this.applicationContext = context.getApplicationContext();
        // A null flutterJNI means a fresh one is created for this engine.
        this.flutterJNI = flutterJNI != null ? flutterJNI : new FlutterJNI();
        // The executor comes first: only a JNI attached before this engine (a spawned one) counts
        // as already running Dart.
        this.dartExecutor = new DartExecutor(this.flutterJNI, context.getAssets(), engineId);
        if (!this.flutterJNI.isAttached()) {
            this.flutterJNI.attachToNative();
        }
        // The engine keeps no reference to this channel.
        new DeferredComponentChannel(this.dartExecutor);
        this.navigationChannel = new NavigationChannel(this.dartExecutor);
        this.lifecycleListeners = new HashSet<>();
        this.controller = controller;
        this.registry = new TextureRegistry();
        this.restorationChannel = new RestorationChannel();
    }

    public final void addPlugin(FlutterPlugin plugin) {
        FlutterPluginBinding binding = new FlutterPluginBinding(applicationContext, dartExecutor);
        // Adding the same plugin again replaces its binding in the map and attaches it a second
        // time with the new binding.
        plugins.put(plugin, binding);
        plugin.onAttachedToEngine(binding);
    }

    /** Tells the listeners, detaches the plugins, then releases the engine. */
    public final void destroy() {
        // Iterates over a copy, so a listener may add or remove listeners during the call without
        // a ConcurrentModificationException.
        for (EngineLifecycleListener listener : new HashSet<>(lifecycleListeners)) {
            listener.onEngineWillDestroy();
        }
        for (Map.Entry<FlutterPlugin, FlutterPluginBinding> plugin : plugins.entrySet()) {
            plugin.getKey().onDetachedFromEngine(plugin.getValue());
        }
        // Because the map is cleared here, a second destroy detaches no plugin again, though the
        // listeners are told again.
        plugins.clear();
        // Runs only after every plugin has been told it is detached.
        flutterJNI.detachFromNativeAndReleaseResources();
    }
}
