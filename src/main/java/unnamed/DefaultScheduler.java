/*
 * Sends every block to ForkJoinPool.commonPool without looking at the context, and is shared
 * through the single DEFAULT instance.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;

/**
 * The shared background dispatcher: blocks run on the common fork-join pool. It cannot be closed.
 */
public final class DefaultScheduler extends ExecutorCoroutineDispatcher {
    public static final DefaultScheduler DEFAULT = new DefaultScheduler();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The common pool is process-wide, so these blocks run alongside any other common-pool
        // work.
        ForkJoinPool.commonPool().execute(block);
    }

    @Override
    public final void close() {
        // Refused because the blocks run on the process-wide common pool, not on a pool this
        // object owns.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
