/*
 * Holds the outcome of one suspension point and hands it to the suspended caller. A resume or a
 * cancel records the outcome once, under the object's lock, and sets resumed. getResult either
 * returns that outcome at once, or sets suspended and returns COROUTINE_SUSPENDED, after which
 * dispatchIfSuspended delivers the outcome through delegate. initCancellability registers with the
 * context's job so that the job's completion can cancel this continuation, and detach replaces
 * that registration with NonDisposableHandle. installHandle and invokeOnCancellation record what a
 * cancel must notify: a handler and a channel cell.
 */
package unnamed;


/**
 * The continuation of a suspension point that its job can cancel. It is resumed or cancelled once;
 * getResult gives the outcome at once when it came before the caller asked, and otherwise marks
 * the caller suspended, in which case the outcome later goes to delegate.
 */
public class CancellableContinuation extends DispatchedTask implements Continuation {
    /**
     * The caller's continuation; it supplies the context and receives the outcome when the caller
     * suspended before the outcome arrived.
     */
    public final Continuation delegate;
    /**
     * The recorded outcome: a plain value, a CompletedExceptionally for a failure, or a
     * CancelledContinuation; it has meaning only once resumed is true.
     */
    private Object state;
    /**
     * Set by the first resume or cancel; every later call sees it and leaves state unchanged.
     */
    private boolean resumed;
    /**
     * Set by getResult when it found no outcome; it tells dispatchIfSuspended that the outcome
     * must be pushed to delegate.
     */
    private boolean suspended;
    private CancelHandler cancelHandler;
    /**
     * Null before initCancellability runs; NonDisposableHandle after detach, which also stops
     * initCancellability from registering again.
     */
    private Disposable parentHandle;
    private Segment segment;
    private int segmentIndex;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        super(resumeMode);
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final Continuation getDelegate() {
        return this.delegate;
    }

    @Override
    public final synchronized Object takeState() {
        return this.state;
    }

    public String getName() {
        return "CancellableContinuation";
    }

    /**
     * The default takes the parent job's cancellation exception; cancellationCause always goes
     * through this method.
     */
    public Throwable getException(JobSupport parent) {
        return parent.getCancellationException();
    }

    public final Throwable cancellationCause(JobSupport parent) {
        return getException(parent);
    }

    // Reusable: parked in the slot of a DispatchedContinuation and resumed through it.
    public final boolean isReusable() {
        return this.resumeMode == 2 && this.delegate instanceof DispatchedContinuation;
    }

    // Ties this continuation to the job of its context, which cancels it when the job ends.
    public final void initCancellability() {
        // With no job in the context nothing can cancel this continuation, so nothing is
        // registered; a handle already present means it registered before or was already detached.
        JobSupport job = (JobSupport) getContext().get(DeferredComponentChannel.TYPED_CODEC);
        if (job == null || this.parentHandle != null) {
            return;
        }
        // The handle is obtained outside the lock; if a resume or cancel won the race meanwhile,
        // the new handle is disposed below instead of being kept.
        Disposable handle = job.invokeOnCompletion(true, new ResumeTask(0, this));
        synchronized (this) {
            if (!this.resumed) {
                this.parentHandle = handle;
                return;
            }
        }
        handle.dispose();
    }

    public final void installHandle(CancelHandler handler) {
        Object state;
        synchronized (this) {
            state = this.state;
            // Before an outcome, the handler is only stored for cancel to run. After an outcome,
            // it runs at once only when that outcome was a cancellation; after a normal resume it
            // is dropped.
            if (!this.resumed) {
                this.cancelHandler = handler;
                return;
            }
        }
        if (state instanceof CancelledContinuation) {
            handler.invoke(((CompletedExceptionally) state).cause);
        }
    }

    // Records the channel cell this continuation waits in, so a cancellation can give it up.
    public final void invokeOnCancellation(Segment segment, int index) {
        synchronized (this) {
            this.segment = segment;
            this.segmentIndex = index;
        }
    }

    public final Object getResult() {
        Object state;
        synchronized (this) {
            // No outcome yet, so the caller must suspend; because suspended is now true, the later
            // resume or cancel delivers through dispatchIfSuspended.
            if (!this.resumed) {
                this.suspended = true;
                return RuntimeUtils.COROUTINE_SUSPENDED;
            }
            state = this.state;
        }
        // A failure or a cancellation is rethrown to the caller with its cause unwrapped.
        if (state instanceof CompletedExceptionally) {
            throw StreamUtils.sneakyThrow(((CompletedExceptionally) state).cause);
        }
        // In resume modes 1 and 2, a value that arrived after the job stopped being active is
        // replaced by the job's cancellation exception.
        if (this.resumeMode == 1 || this.resumeMode == 2) {
            JobSupport job = (JobSupport) getContext().get(DeferredComponentChannel.TYPED_CODEC);
            if (job != null && !job.isActive()) {
                throw job.getCancellationException();
            }
        }
        return state;
    }

    public final boolean cancel(Throwable cause) {
        CancelHandler handler;
        Segment segment;
        int index;
        synchronized (this) {
            // Only the first resume or cancel wins; false tells the caller that an outcome was
            // already set.
            if (this.resumed) {
                return false;
            }
            this.state = new CancelledContinuation(this, cause, true);
            this.resumed = true;
            handler = this.cancelHandler;
            segment = this.segment;
            index = this.segmentIndex;
        }
        // CancelledContinuation replaces a null cause with a CancellationException, so reason is
        // read back from state rather than taken from cause.
        Throwable reason = ((CompletedExceptionally) this.state).cause;
        if (handler != null) {
            try {
                handler.invoke(reason);
            } catch (Throwable t) {
                // A failing handler does not stop the cancel; its exception goes to the context's
                // exception handling, and the cell interrupt, detach and delivery still happen.
                RuntimeUtils.handleCoroutineException(getContext(), t);
            }
        }
        if (segment instanceof ChannelSegment) {
            ((ChannelSegment) segment).interrupt(index);
        }
        // The order is handler, channel cell, job registration, then delivery to a caller that has
        // already suspended.
        detach();
        dispatchIfSuspended();
        return true;
    }

    public final void detach() {
        Disposable handle;
        synchronized (this) {
            handle = this.parentHandle;
            // NonDisposableHandle marks the registration as gone, so initCancellability will not
            // register again.
            this.parentHandle = NonDisposableHandle.INSTANCE;
        }
        if (handle != null) {
            handle.dispose();
        }
    }

    public final void release() {
        detach();
    }

    // Gives back the claim on the DispatchedContinuation slot after a failed suspension; a cancellation
    // parked there meanwhile is carried out now.
    public final void releaseClaim() {
        if (!isReusable()) {
            return;
        }
        DispatchedContinuation owner = (DispatchedContinuation) this.delegate;
        // The slot is emptied whatever it held, so the claim ends even when nothing was parked
        // there.
        Object parked = DispatchedContinuation.STATE_UPDATER.getAndSet(owner, null);
        if (parked instanceof Throwable) {
            detach();
            cancel((Throwable) parked);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        // An ErrorResult becomes a CompletedExceptionally that is not marked handled, so getResult
        // rethrows its error.
        resumeWithValue(result instanceof ErrorResult ? new CompletedExceptionally(((ErrorResult) result).error, false) : result, null);
    }

    public final void resumeWithValue(Object value, Function3 onCancellation) {
        Object state;
        synchronized (this) {
            if (!this.resumed) {
                this.state = value;
                this.resumed = true;
                // A null local tells the code after the lock that this call set the outcome.
                state = null;
            } else {
                state = this.state;
            }
        }
        if (state == null) {
            detach();
            dispatchIfSuspended();
            return;
        }
        // A continuation that was cancelled drops the value; a second resume is a fault.
        if (!(state instanceof CancelledContinuation)) {
            throw new IllegalStateException("Already resumed, but proposed with update " + value);
        }
        if (onCancellation != null) {
            // onCancellation receives the cancellation cause, the value that was dropped and the
            // context.
            onCancellation.invoke(((CompletedExceptionally) state).cause, value, getContext());
        }
    }

    private void dispatchIfSuspended() {
        synchronized (this) {
            // If getResult has not run yet, it reads the outcome itself, so nothing is delivered
            // here.
            if (!this.suspended) {
                return;
            }
        }
        // With a DispatchedContinuation, this task itself is dispatched, or run on the current
        // thread when the dispatcher reports that no dispatch is needed.
        if (this.delegate instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) this.delegate;
            CoroutineContext context = dispatched.getContext();
            if (dispatched.dispatcher.isDispatchNeeded(context)) {
                dispatched.dispatcher.dispatch(context, this);
            } else {
                run();
            }
            return;
        }
        // Any other delegate is resumed directly, with a failure wrapped back into an ErrorResult.
        Object state = takeState();
        this.delegate.resumeWith(state instanceof CompletedExceptionally ? new ErrorResult(((CompletedExceptionally) state).cause) : state);
    }


    @Override
    public String toString() {
        // Gives text such as CancellableContinuation(delegate){state}@1b6d3586.
        return getName() + "(" + this.delegate + "){" + takeState() + "}@" + CommonUtils.hexIdentity(this);
    }
}
