/*
 * Callbacks for a surface becoming available and being cleaned up.
 */
package unnamed;

public interface SurfaceListener {
    void onSurfaceAvailable();

    void onSurfaceCleanup();
}
