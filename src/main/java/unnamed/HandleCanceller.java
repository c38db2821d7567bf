/*
 * Cancellation callback that ignores the cause and disposes the stored handle each time it is
 * invoked.
 */
package unnamed;

/**
 * Disposes handle when the continuation it belongs to is cancelled.
 */
public final class HandleCanceller implements CancelHandler {
    public final Disposable handle;

    public HandleCanceller(Disposable handle) {
        this.handle = handle;
    }

    @Override
    public final void invoke(Throwable cause) {
        this.handle.dispose();
    }
}
