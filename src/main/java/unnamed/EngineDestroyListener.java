/*
 * Keeps a FlutterEngineGroup's engines collection in step with engine lifetimes by removing one
 * engine when that engine reports it will be destroyed.
 */
package unnamed;

/**
 * Removes a destroyed engine from its group.
 */
public final class EngineDestroyListener implements EngineLifecycleListener {
    /**
     * Both fields are set once, so each listener serves exactly one engine of one group.
     */
    public final FlutterEngineGroup group;
    public final FlutterEngine engine;

    public EngineDestroyListener(FlutterEngineGroup group, FlutterEngine engine) {
        this.group = group;
        this.engine = engine;
    }

    @Override
    public final void onEngineWillDestroy() {
        group.engines.remove(engine);
    }

    // A restart keeps the engine in the group.
    @Override
    public final void onPreEngineRestart() {
    }
}
