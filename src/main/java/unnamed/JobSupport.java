package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job. Until it completes its state is an Incomplete: EmptyState, or the handler list as a
 * NodeList (active) or InactiveNodeList (not started). It completes with its value or with a
 * CompletedExceptionally for a failure or cancellation. State changes happen under the job's lock; the
 * handlers run afterwards, outside it. Completion does not wait for children.
 */
public class JobSupport implements Job {
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "_state$volatile");
    private volatile Object _state$volatile;
    public ChildHandle parentHandle;

    public JobSupport(boolean active) {
        this._state$volatile = new EmptyState(active);
    }

    public final void attachToParent(JobSupport parent) {
        if (parent != null) {
            parent.tryRegister(STATE.get(parent));
            this.parentHandle = (ChildHandle) parent.invokeOnCompletion(true, new ChildHandleNode(this));
        }
    }

    public final boolean isActive() {
        Object state = STATE.get(this);
        return state instanceof Incomplete && ((Incomplete) state).isActive();
    }

    public final CancellationException getCancellationException() {
        Object state = STATE.get(this);
        if (state instanceof Incomplete) {
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        Throwable cause = state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException(cause == null ? "Job has completed normally" : "Job was cancelled");
        exception.initCause(cause);
        return exception;
    }

    /**
     * Starts a job that is not started yet: 1 when this call started it, 0 when it already runs or
     * has completed, -1 when the state is no longer the one given.
     */
    public final int tryRegister(Object state) {
        synchronized (this) {
            if (STATE.get(this) != state) {
                return -1;
            }
            if (!(state instanceof Incomplete) || ((Incomplete) state).isActive()) {
                return 0;
            }
            NodeList list = ((Incomplete) state).getList();
            STATE.set(this, list != null ? list : new EmptyState(true));
            return 1;
        }
    }

    /**
     * Adds handler to the job. On a completed job it is not added; it runs at once when
     * invokeImmediately is set.
     */
    public final Disposable invokeOnCompletion(boolean invokeImmediately, JobNode handler) {
        handler.job = this;
        Object state;
        synchronized (this) {
            state = STATE.get(this);
            if (state instanceof Incomplete) {
                Incomplete incomplete = (Incomplete) state;
                NodeList list = incomplete.getList();
                if (list == null) {
                    list = new NodeList();
                    STATE.set(this, incomplete.isActive() ? list : new InactiveNodeList(list));
                }
                list.addLast(handler);
                return handler;
            }
        }
        if (invokeImmediately) {
            handler.invoke(state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null);
        }
        return NonDisposableHandle.INSTANCE;
    }

    /**
     * Completes the job with finalState; false when it had already completed.
     */
    public final boolean complete(Object finalState) {
        if (!finish(finalState)) {
            return false;
        }
        afterCompletion(finalState);
        return true;
    }

    private boolean finish(Object finalState) {
        NodeList list;
        synchronized (this) {
            Object state = STATE.get(this);
            if (!(state instanceof Incomplete)) {
                return false;
            }
            list = ((Incomplete) state).getList();
            STATE.set(this, finalState);
        }
        Throwable cause = finalState instanceof CompletedExceptionally ? ((CompletedExceptionally) finalState).cause : null;
        ChildHandle parent = this.parentHandle;
        // A failure goes to the parent first; only when no parent takes it is it this job's own.
        if (cause != null && !(cause instanceof CancellationException) && (parent == null || !parent.childCancelled(cause))) {
            handleException(cause);
        }
        if (parent != null) {
            ((Disposable) parent).dispose();
        }
        if (list != null) {
            for (LockFreeLinkedListNode node = list.nextNode(); node != list; node = node.nextNode()) {
                if (!node.isRemoved()) {
                    try {
                        ((JobNode) node).invoke(cause);
                    } catch (Throwable t) {
                        RuntimeUtils.handleCoroutineException(this, t);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
        complete(new CompletedExceptionally(cause != null ? cause : new CancellationException("Job was cancelled"), false));
    }

    public boolean onChildCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return complete(new CompletedExceptionally(cause, false));
    }

    public final void onParentCancelled(JobSupport parent) {
        if (STATE.get(parent) instanceof CompletedExceptionally) {
            complete(new CompletedExceptionally(parent.getCancellationException(), false));
        }
    }

    /**
     * The first live child handle after node in its list, or null.
     */
    public static ChildHandleNode nextChild(ChildHandleNode node) {
        LockFreeLinkedListNode current = node;
        while (true) {
            current = current.nextNode();
            if (current instanceof NodeList) {
                return null;
            }
            if (current instanceof ChildHandleNode && !current.isRemoved()) {
                return (ChildHandleNode) current;
            }
        }
    }

    /**
     * True when the child is still running; s is then finished once the child completes.
     */
    public final boolean tryWaitForChild(FinishingState s, ChildHandleNode child, Object proposedUpdate) {
        return child.childJob.invokeOnCompletion(false, new ChildCompletion(this, s, child, proposedUpdate)) != NonDisposableHandle.INSTANCE;
    }

    /**
     * Installs the final state of a finishing job and returns it: a failure when s has a root
     * cause, else proposedUpdate.
     */
    public final Object computeFinalState(FinishingState s, Object proposedUpdate) {
        Throwable rootCause = s.rootCause();
        Object finalState = rootCause != null && !(proposedUpdate instanceof CompletedExceptionally) ? new CompletedExceptionally(rootCause, false) : proposedUpdate;
        finish(finalState);
        return finalState;
    }

    // Runs once the job has completed, with its final state.
    public void afterCompletion(Object state) {
    }

    // True when the failure was dealt with; a job without a parent that takes it gets the failure here.
    public boolean handleException(Throwable cause) {
        return false;
    }

    @Override
    public final ContextKey getKey() {
        return DeferredComponentChannel.TYPED_CODEC;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return RuntimeUtils.getElement(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return RuntimeUtils.removeKey(this, key);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + STATE.get(this) + "}@" + CommonUtils.hexIdentity(this);
    }
}
