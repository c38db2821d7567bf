package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation bound to the dispatcher of its context: resuming it runs the continuation through
 * that dispatcher.
 */
public final class DispatchedContinuation extends DispatchedTask implements Continuation {
    // The slot of the reusable continuation currently parked here.
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcher dispatcher;
    public final ContinuationImpl continuation;
    public final Object contextState = RuntimeUtils.NO_STATE;
    public Object pendingState;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, ContinuationImpl continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final Object takeState() {
        Object state = this.pendingState;
        this.pendingState = null;
        return state;
    }

    @Override
    public final void resumeWith(Object result) {
        CoroutineContext context = getContext();
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.pendingState = result instanceof ErrorResult ? new CompletedExceptionally(((ErrorResult) result).error, false) : result;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, this);
        } else {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + this.continuation + ']';
    }
}
