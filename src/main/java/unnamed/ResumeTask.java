/*
 * A job completion handler whose behaviour depends on kind. Kind 0 cancels a waiting cancellable
 * continuation, kind 1 passes the cause to a Function1 callback, and any other kind resumes an
 * await continuation with the job's final state. The payload's type must match the kind, or the
 * casts in invoke throw.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeTask extends JobNode {
    public final int kind;
    public final Object payload;

    public ResumeTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean isCancellable() {
        // Only kind 0 runs as soon as the job starts cancelling.
        switch (this.kind) {
            case 0: return true;
            case 1: return false;
            default: return false;
        }
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (this.kind) {
            case 0:
                {
                    CancellableContinuation cancellableContinuation = (CancellableContinuation) this.payload;
                    // The cause is derived from the job this node belongs to, not from the cause
                    // argument.
                    Throwable cancellationCause = cancellableContinuation.cancellationCause(requireJob());
                    if (cancellableContinuation.isReusable()) {
                        // A reusable continuation parks the cause in its state; it is cancelled only once the state is claimed.
                        DispatchedContinuation cancellableState = (DispatchedContinuation) cancellableContinuation.delegate;
                        AtomicReferenceFieldUpdater updater = DispatchedContinuation.STATE_UPDATER;
                        loop:
                        while (true) {
                            // If the state is NONE, the cause is stored and the method returns. If
                            // a Throwable is already there, it returns. Any other value is swapped
                            // for null and control falls through to cancel now. Each
                            // compare-and-set is retried while the state is unchanged, and if it
                            // has changed the outer loop reads it again.
                            Object obj = updater.get(cancellableState);
                            Symbol none = CommonUtils.NONE;
                            if (CommonUtils.areEqual(obj, none)) {
                                do {
                                    if (updater.compareAndSet(cancellableState, none, cancellationCause)) {
                                        return;
                                    }
                                } while (updater.get(cancellableState) == none);
                                continue;
                            }
                            if (obj instanceof Throwable) {
                                return;
                            }
                            do {
                                if (updater.compareAndSet(cancellableState, obj, null)) {
                                    break loop;
                                }
                            } while (updater.get(cancellableState) == obj);
                        }
                    }
                    cancellableContinuation.cancel(cancellationCause);
                    // Only a non-reusable continuation is detached after cancelling.
                    if (!cancellableContinuation.isReusable()) {
                        cancellableContinuation.detach();
                    }
                    return;
                }
            case 1:
                ((Function1) this.payload).onFailure(cause);
                return;
            default:
                JobSupport job = requireJob();
                Object jobState = JobSupport.STATE.get(job);
                // A failed job resumes the waiter with an ErrorResult that wraps the failure
                // cause. Any other final state is passed through as the raw state object.
                if (jobState instanceof CompletedExceptionally) {
                    ((AwaitContinuation) this.payload).resumeWith(new ErrorResult(((CompletedExceptionally) jobState).cause));
                    return;
                } else {
                    ((AwaitContinuation) this.payload).resumeWith(jobState);
                    return;
                }
        }
    }
}
