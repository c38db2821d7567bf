/*
 * Creates Flutter engines that share one loader; every engine after the first is spawned from the
 * first engine's native instance. The constructor initialises the loader if needed, so
 * createEngine can later build a default entrypoint from the loader's assets directory. Each
 * created engine is kept in engines and gets a destroy listener tied to this group.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlutterEngineGroup
{
    /**
     * Order matters: index 0 is the engine that all later ones spawn from.
     */
    public final ArrayList<FlutterEngine> engines;
    
    public FlutterEngineGroup(final BaseActivity activity, final String[] dartVmArgs) {
        this.engines = new ArrayList<FlutterEngine>();
        final FlutterLoader loader = (FlutterLoader)DeviceInfoMethodHandler.instance().loader;
        // Skipped when the loader is already initialised, so dartVmArgs only take effect at the
        // first initialisation.
        if (!loader.initialized) {
            loader.startInitialization(activity.getApplicationContext());
            loader.ensureInitializationComplete(activity.getApplicationContext(), dartVmArgs);
        }
    }
    
    public final FlutterEngine createEngine(final SettingsHolder settingsHolder) {
        final Context context = settingsHolder.context;
        DartEntrypoint dartEntrypoint = settingsHolder.entrypoint;
        final String initialRoute = settingsHolder.route;
        final List dartEntrypointArgs = settingsHolder.args;
        final io.flutter.plugin.platform.PlatformViewsController platformViewsController = new io.flutter.plugin.platform.PlatformViewsController();
        final boolean automaticallyRegisterPlugins = settingsHolder.autoRegister;
        final boolean waitForRestorationData = settingsHolder.waitForData;
        // Without an entrypoint in the settings, it falls back to main in the loader's assets
        // directory; this requires an initialised loader or throws AssertionError.
        if (dartEntrypoint == null) {
            final FlutterLoader loader = (FlutterLoader)DeviceInfoMethodHandler.instance().loader;
            if (!loader.initialized) {
                throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
            }
            dartEntrypoint = new DartEntrypoint(loader.flutterApplicationInfo.flutterAssetsDir, "main");
        }
        final ArrayList<FlutterEngine> engines = this.engines;
        FlutterEngine engine;
        // The first engine runs its own entrypoint, and the initial route is sent on the
        // navigation channel before Dart execution starts.
        if (engines.size() == 0) {
            engine = new FlutterEngine(context, null, platformViewsController, automaticallyRegisterPlugins, waitForRestorationData);
            if (initialRoute != null) {
                engine.navigationChannel.channel.invokeMethod("setInitialRoute", initialRoute, null);
            }
            engine.dartExecutor.executeDartEntrypoint(dartEntrypoint, dartEntrypointArgs);
        }
        else {
            final FlutterEngine firstEngine = engines.get(0);
            // Spawning requires the first engine to still be attached to its native side;
            // otherwise the call fails and returns null.
            if (!firstEngine.flutterJNI.isAttached()) {
                CommonUtils.failIllegalStateMessage("Spawn can only be called on a fully constructed FlutterEngine");
                return null;
            }
            engine = new FlutterEngine(context, firstEngine.flutterJNI.spawn(dartEntrypoint.functionName, dartEntrypoint.library, initialRoute, dartEntrypointArgs, FlutterEngine.engineIdSeed), platformViewsController, automaticallyRegisterPlugins, waitForRestorationData);
        }
        engines.add(engine);
        final EngineDestroyListener listener = new EngineDestroyListener(this, engine);
        engine.lifecycleListeners.add(listener);
        return engine;
    }
}
