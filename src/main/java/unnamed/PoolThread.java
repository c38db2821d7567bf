/*
 * A plain Thread subclass that runs the given Runnable and adds no behaviour.
 */
package unnamed;

/**
 * A worker thread of the font executor.
 */
public final class PoolThread extends Thread {
    public PoolThread(Runnable runnable) {
        super(runnable);
    }
}
