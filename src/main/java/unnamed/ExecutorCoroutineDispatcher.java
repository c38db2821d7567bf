/*
 * An abstract CoroutineDispatcher that is also AutoCloseable, so any concrete subclass can be used
 * in try-with-resources.
 */
package unnamed;

import java.io.Closeable;

public abstract class ExecutorCoroutineDispatcher extends CoroutineDispatcher implements Closeable, AutoCloseable {
    static {
        // Reading Key makes it load when this class initializes.
        CoroutineDispatcher.Key.getClass();
    }
}
