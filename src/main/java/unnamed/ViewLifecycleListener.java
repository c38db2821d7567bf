package unnamed;

/**
 * An engine's lifecycle: onStart before the engine is destroyed, releaseAll before it restarts.
 */
public interface ViewLifecycleListener {
    void onStart();

    void releaseAll();
}
