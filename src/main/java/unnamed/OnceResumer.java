package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * İptal bildirimini sarılı işleve yalnızca bir kez iletir; ilk CAS başarılı olduğunda çağırır.
 */
public final class OnceResumer extends AbstractJob {

    /**
     * The name string must match the volatile int field below exactly, or the updater cannot be
     * created.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceResumer
            .class, "_invoked$volatile");

    public final DispatchFunction continuation;

    private volatile int _invoked$volatile;

    public OnceResumer(DispatchFunction continuation) {
        this.continuation = continuation;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // The CAS from 0 to 1 lets only the first cancellation reach the continuation, even under
        // concurrent calls. Later calls do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.continuation.invoke(cause);
        }
    }
}
