/*
 * A read either completes at once or parks on the output future. readData returns the value when
 * output is done; otherwise it registers the caller's continuation and returns the suspended
 * marker. process and dispatchState both forward straight to readData.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * The core of a preferences store: output holds the current data once it has been read, or the
 * failure that ended the store; lazyStore opens the storage connection on first use. Its suspend
 * entries wait for output and are re-entered by their frames with the frame as continuation.
 */
public final class DataStoreCore {
    public final CompletableFuture output = new CompletableFuture();
    public final LazyValue lazyStore;

    public DataStoreCore(LazyValue lazyStore) {
        this.lazyStore = lazyStore;
    }

    public static Object process(DataStoreCore store, boolean requireLock, Continuation continuation) {
        return store.readData(continuation);
    }

    public static Object dispatchState(DataStoreCore store, boolean requireLock, Continuation continuation) {
        return store.readData(continuation);
    }

    // The current data; suspends until it is there, and throws the failure that ended the store.
    public Object readData(Continuation continuation) {
        if (!this.output.isDone()) {
            // Resumption goes through thenAccept, so it runs on the thread that completes output.
            this.output.thenAccept(data -> continuation.resumeWith(data));
            // Callers must treat this marker as "result comes later", not as data.
            return RuntimeUtils.COROUTINE_SUSPENDED;
        }
        // join cannot block here, because isDone was already true.
        Object data = this.output.join();
        if (data instanceof ErrorResult) {
            // Throws the stored error unchanged, even a checked one, by way of sneakyThrow's
            // unchecked cast.
            throw sneakyThrow(((ErrorResult) data).error);
        }
        return data;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
