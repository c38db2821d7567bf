/*
 * Callbacks an engine delivers just before it is torn down or restarted.
 */
package unnamed;

/**
 * An engine's lifecycle: onEngineWillDestroy before the engine is destroyed, onPreEngineRestart
 * before it restarts.
 */
public interface EngineLifecycleListener {
    void onEngineWillDestroy();

    void onPreEngineRestart();
}
