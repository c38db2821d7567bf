/*
 * The constructor links this job to the job found in the parent context, then builds its own
 * context with itself added to it. resumeWith converts each outcome into the value passed to
 * complete.
 */
package unnamed;

/**
 * A job that is also the completion of its own body: the body's outcome completes the job. It is a
 * child of the job in the parent context.
 */
public abstract class AbstractCoroutine extends JobSupport implements Continuation {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        attachToParent((JobSupport) parentContext.get(DeferredComponentChannel.TYPED_CODEC));
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    // An outcome arriving after the job was cancelled is dropped.
    @Override
    public void resumeWith(Object result) {
        // An ErrorResult is rewrapped as CompletedExceptionally, with false as its second
        // argument. Any other value completes the job as it is.
        complete(result instanceof ErrorResult ? new CompletedExceptionally(((ErrorResult) result).error, false) : result);
    }
}
