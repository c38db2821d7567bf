package unnamed;

/**
 * Removes a destroyed engine from its group.
 */
public final class EngineDestroyListener implements ViewLifecycleListener {
    public final FlutterEngineGroup group;
    public final FlutterEngine engine;

    public EngineDestroyListener(FlutterEngineGroup group, FlutterEngine engine) {
        this.group = group;
        this.engine = engine;
    }

    @Override
    public final void onStart() {
        group.engines.remove(engine);
    }

    // A restart keeps the engine in the group.
    @Override
    public final void releaseAll() {
    }
}
