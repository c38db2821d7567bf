/*
 * Links a child coroutine back to its caller. On completion a CompletedExceptionally state becomes
 * an ErrorResult carrying its cause, so the caller's continuation resumes with a failure rather
 * than the raw state.
 */
package unnamed;

/**
 * A scoped coroutine: when it completes, the caller's continuation is resumed with its outcome.
 */
public abstract class ScopeCoroutine extends AbstractCoroutine {
    public final ContinuationImpl continuation;

    public ScopeCoroutine(CoroutineContext context, ContinuationImpl continuation) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final void afterCompletion(Object state) {
        tryResume(state instanceof CompletedExceptionally ? new ErrorResult(((CompletedExceptionally) state).cause) : state);
    }

    public void tryResume(Object state) {
        ContinuationImpl.intercepted(this.continuation).resumeWith(state);
    }
}
