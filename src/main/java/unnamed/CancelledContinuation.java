/*
 * The outcome that a cancelled CancellableContinuation records: a CompletedExceptionally whose
 * cause is never null. It also carries an atomic int flag, _resumed, that starts at 0 and changes
 * only through the _resumed updater.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CompletedExceptionally {
    /**
     * The field name string must match the volatile field below, or creating the updater fails.
     */
    public static final AtomicIntegerFieldUpdater _resumed = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public CancelledContinuation(final CancellableContinuation continuation, final Throwable cause, final boolean handled) {
        // A null cause is replaced by a CancellationException that names the continuation.
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
        this._resumed$volatile = 0;
    }
}
