/*
 * Job node that reports itself cancellable and forwards the cancellation cause to handler at most
 * once, using a volatile flag driven through a field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Passes the job's cancellation to handler only once: the call made by the first successful CAS.
 */
public final class InvokeOnCancelling extends JobNode {

    /**
     * The name string must match the volatile int field below exactly, or the updater cannot be
     * created.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling
            .class, "_invoked$volatile");

    public final DispatchFunction handler;

    /**
     * 0 before the first invoke and 1 after; the updater needs this to stay a non-static volatile
     * int.
     */
    private volatile int _invoked$volatile;

    public InvokeOnCancelling(DispatchFunction handler) {
        this.handler = handler;
        // The explicit 0 equals the default and marks the node as not yet invoked.
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void invoke(Throwable cause) {
        // The CAS from 0 to 1 lets only the first cancellation reach the handler, even under
        // concurrent calls. Later calls do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}
