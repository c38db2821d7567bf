/*
 * Continuation for a caller awaiting a deferred job, which reports the job's own failure instead
 * of a generic cancellation.
 */
package unnamed;

public final class AwaitContinuation extends CancellableContinuation {

    public final DeferredJob job;

    public AwaitContinuation(Continuation delegate, DeferredJob deferredJob) {
        super(1, delegate);
        this.job = deferredJob;
    }

    @Override // unnamed.CancellableContinuation
    public final Throwable getException(JobSupport parent) {
        DeferredJob deferredJob = this.job;
        deferredJob.getClass();
        // Order matters: a finishing job's root cause wins, then an exceptional completion's
        // cause, and only otherwise the parent's cancellation exception.
        Object obj = JobSupport.STATE.get(deferredJob);
        if (obj instanceof FinishingState) {
            Throwable cause = ((FinishingState) obj).rootCause();
            if (cause != null) {
                return cause;
            }
        }
        if (obj instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) obj).cause;
        }
        return parent.getCancellationException();
    }

    @Override // unnamed.CancellableContinuation
    public final String getName() {
        return "AwaitContinuation";
    }
}
