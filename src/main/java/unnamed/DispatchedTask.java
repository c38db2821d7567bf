/*
 * Resumes a continuation with the outcome of a task. run installs the continuation's context
 * state, takes the stored state once, and resumes with a cancellation, an error or the successful
 * value. Subclasses supply the delegate and the state and may reinterpret results. Any throwable
 * escaping run is reported through handleFatalException instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TaskBase {
    /**
     * Modes 1 and 2 make run check the job for cancellation; other values skip that check.
     */
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public abstract Continuation getDelegate();

    public void onCancellation(CancellationException cause) {
    }

    /**
     * Null unless the state is a CompletedExceptionally, in which case its cause.
     */
    public Throwable getExceptionalResult(Object obj) {
        CompletedExceptionally completedValue = obj instanceof CompletedExceptionally ? ((CompletedExceptionally) obj) : null;
        return completedValue == null ? null : completedValue.cause;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public final void handleFatalException(Throwable throwable) {
        InternalCoroutineError error = new InternalCoroutineError("Fatal exception in coroutines machinery for " + this + ". " + "Please read KDoc to \'handleFatalException\' method and report this incident to maintainers", throwable);
        RuntimeUtils.handleCoroutineException(this.getDelegate().getContext(), error);
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        try {
            Continuation delegate = this.getDelegate();
            // The delegate must be a DispatchedContinuation; otherwise the ClassCastException
            // lands in the outer catch and goes to handleFatalException.
            DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
            ContinuationImpl continuation = dispatched.continuation;
            Object contextState = dispatched.contextState;
            CoroutineContext context = continuation.getContext();
            Object previousState = RuntimeUtils.enterContext(context, contextState);
            UndispatchedTask undispatched;
            // NO_STATE means enterContext changed nothing, so no undispatched record is attached.
            if (previousState == RuntimeUtils.NO_STATE) {
                undispatched = null;
            } else {
                undispatched = RuntimeUtils.attachUndispatched(continuation, context, previousState);
            }
            JobSupport job = null;
            try {
                CoroutineContext currentContext = continuation.getContext();
                // takeState is called once per run, and its result feeds both the exception check
                // and the success path.
                Object state = this.takeState();
                Throwable exception = this.getExceptionalResult(state);
                if (exception == null) {
                    int mode = this.resumeMode;
                    // Only cancellable resume modes look up the job.
                    if (mode == 1 || mode == 2) {
                        job = (JobSupport) currentContext.get(DeferredComponentChannel.TYPED_CODEC);
                    }
                }
                // The job is only fetched when there was no exception, so a stored failure is
                // resumed as is even if the job was also cancelled.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    this.onCancellation(cause);
                    continuation.resumeWith(new ErrorResult(cause));
                } else if (exception != null) {
                    continuation.resumeWith(new ErrorResult(exception));
                } else {
                    continuation.resumeWith(this.getSuccessfulResult(state));
                }
            } catch (Throwable throwable) {
                // Context state is restored on the failing path too, before the throwable is
                // rethrown, unless clearContext returns false.
                if (undispatched == null || undispatched.clearContext()) {
                    RuntimeUtils.restoreContext(context, previousState);
                }
                throw throwable;
            }
            if (undispatched == null || undispatched.clearContext()) {
                RuntimeUtils.restoreContext(context, previousState);
            }
        } catch (Throwable throwable) {
            this.handleFatalException(throwable);
        }
    }
}
