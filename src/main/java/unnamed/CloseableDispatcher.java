package unnamed;

import java.io.Closeable;

public abstract class CloseableDispatcher extends CoroutineDispatcherBase implements Closeable, AutoCloseable {
    static {
        // Reading EMPTY_KEY makes it load when this class initializes.
        CoroutineDispatcherBase.EMPTY_KEY.getClass();
    }
}
