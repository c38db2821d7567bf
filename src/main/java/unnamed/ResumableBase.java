package unnamed;

/**
 * A scoped coroutine: when it completes, the caller's continuation is resumed with its outcome.
 */
public abstract class ResumableBase extends AbstractCoroutine {
    public final CoroutineContinuationBase continuation;

    public ResumableBase(CoroutineContext context, CoroutineContinuationBase continuation) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final void afterCompletion(Object state) {
        tryResume(state instanceof CompletedExceptionally ? new ErrorResult(((CompletedExceptionally) state).cause) : state);
    }

    public void tryResume(Object state) {
        CoroutineContinuationBase.intercepted(this.continuation).resumeWith(state);
    }
}
