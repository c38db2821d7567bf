/*
 * Creates a new PoolThread around each Runnable it is given.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    @Override 
    public final Thread newThread(Runnable runnable) {
        return new PoolThread(runnable);
    }
}
