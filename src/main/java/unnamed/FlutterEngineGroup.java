package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The first engine is created directly. Every later engine is spawned from the first one.
 */
public final class FlutterEngineGroup
{
    public final ArrayList<PlatformViews> engines;
    
    public FlutterEngineGroup(final BaseActivity activity, final String[] array) {
        this.engines = new ArrayList<PlatformViews>();
        final EngineLoader loader = (EngineLoader)DeviceInfoMethodHandler.instance().loader;
        // The loader is initialised here, so createEngine can build a default entrypoint.
        if (!loader.initialized) {
            loader.startInitialization(activity.getApplicationContext());
            loader.ensureInitializationComplete(activity.getApplicationContext(), array);
        }
    }
    
    public final PlatformViews createEngine(final SettingsHolder settingsHolder) {
        final Context context = settingsHolder.context;
        DartEntrypoint callback = settingsHolder.entrypoint;
        final String name = settingsHolder.route;
        final List items = settingsHolder.args;
        final io.flutter.plugin.platform.PlatformViewsController registry = new io.flutter.plugin.platform.PlatformViewsController();
        final boolean enabled = settingsHolder.autoRegister;
        final boolean active = settingsHolder.waitForData;
        // Without an explicit entrypoint, "main" in the application's assets directory is used.
        // This requires an initialised loader.
        if (callback == null) {
            final EngineLoader loader = (EngineLoader)DeviceInfoMethodHandler.instance().loader;
            if (!loader.initialized) {
                throw new AssertionError((Object)"DartEntrypoints can only be created once a FlutterEngine is created.");
            }
            callback = new DartEntrypoint((String)loader.applicationInfo.assetsDir, "main");
        }
        final ArrayList<PlatformViews> engines = this.engines;
        PlatformViews engine;
        if (engines.size() == 0) {
            engine = new PlatformViews(context, null, registry, enabled, active);
            if (name != null) {
                // The initial route is sent before the entrypoint runs.
                engine.navigationChannel.channel.invokeMethod("setInitialRoute", name, null);
            }
            engine.dartExecutor.executeDartEntrypoint(callback, items);
        }
        else {
            final PlatformViews migratedWidgetData = engines.get(0);
            // Spawning requires the first engine to still be attached. Otherwise an illegal-state
            // failure is reported and null returned.
            if (!migratedWidgetData.flutterJNI.isAttached()) {
                OptionIndex.failIllegalStateMessage("Spawn can only be called on a fully constructed FlutterEngine");
                return null;
            }
            engine = new PlatformViews(context, migratedWidgetData.flutterJNI.spawn(callback.functionName, callback.library, name, items, PlatformViews.engineIdSeed), registry, enabled, active);
        }
        // Every engine is tracked, and each gets a destroy listener tied to this group.
        engines.add(engine);
        final EngineDestroyListener listener = new EngineDestroyListener(this, engine);
        engine.lifecycleListeners.add(listener);
        return engine;
    }
}
