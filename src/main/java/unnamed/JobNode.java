/*
 * Base of the handlers registered on a JobSupport; job must be set before dispose, getParent or
 * toString, which all go through requireJob. A node is either the job's whole state or one entry
 * in the lock-free list of a list state, and dispose handles each case with CAS retries.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A handler node of a job; as a job state it is active and has no list. dispose() removes it from
 * its job's state.
 */
public abstract class JobNode extends LockFreeLinkedListNode implements Disposable, Incomplete {
    public JobSupport job;

    public abstract boolean isCancellable();

    public abstract void invoke(Throwable cause);

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final void dispose() {
        // requireJob() throws when job has not been set.
        JobSupport job = requireJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = JobSupport.STATE;
            // The state is re-read on every pass, since other threads may replace it between
            // attempts.
            Object state = stateUpdater.get(job);
            // A list state (an Incomplete with a non-null list) is handled by unlinking. Any
            // other non-node state needs no work.
            if (!(state instanceof JobNode)) {
                if (state instanceof Incomplete && ((Incomplete) state).getList() != null) {
                    // Unlink this node from its list
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = LockFreeLinkedListNode.nextFieldUpdater;
                        Object next = nextUpdater.get(this);
                        // A Removed marker in next means this node is already removed, so there is
                        // nothing to do.
                        if (next instanceof Removed) {
                            return;
                        }
                        // A node whose next is itself has no other node to unlink from.
                        if (next == this) {
                            return;
                        }
                        LockFreeLinkedListNode nextNode = (LockFreeLinkedListNode) next;
                        AtomicReferenceFieldUpdater removedUpdater = LockFreeLinkedListNode.removedRefFieldUpdater;
                        // The marker for nextNode is cached on it, so repeated removals reuse one
                        // object instead of allocating another.
                        Removed removedEvent = (Removed) removedUpdater.get(nextNode);
                        if (removedEvent == null) {
                            removedEvent = new Removed(nextNode);
                            removedUpdater.set(nextNode, removedEvent);
                        }
                        // Swapping next for the marker is what removes this node, and only one
                        // remover can win it; the CAS is retried only while next is unchanged,
                        // otherwise the enclosing loop reads the new next.
                        do {
                            if (nextUpdater.compareAndSet(this, next, removedEvent)) {
                                nextNode.notifyCompletion();
                                return;
                            }
                        } while (nextUpdater.get(this) == next);
                    }
                }
                return;
            }
            // If the job's single-node state is a different node, this one is not stored there.
            if (state != this) {
                // Leaving the loop ends the method: a state holding a different single node does
                // not contain this one.
                break;
            }
            // When this node is the whole state, it is swapped for emptyState by CAS. If the state
            // changes under us, the outer loop re-reads it.
            Object emptyState = EmptyState.ACTIVE;
            do {
                if (stateUpdater.compareAndSet(job, state, emptyState)) {
                    return;
                }
            } while (stateUpdater.get(job) == state);
        }
    }

    public JobSupport getParent() {
        return requireJob();
    }

    public final JobSupport requireJob() {
        JobSupport job = this.job;
        if (job != null) {
            return job;
        }
        CommonUtils.throwUninitialized("job");
        // Reached only if throwUninitialized returns; it gives the compiler a path that does not
        // fall off the end of the method.
        throw null;
    }

    @Override
    public final String toString() {
        // Calls requireJob, so printing a node before its job is set throws instead of producing
        // text.
        return getClass().getSimpleName() + '@' + CommonUtils.hexIdentity(this) + "[job@" + CommonUtils.hexIdentity(requireJob()) + ']';
    }
}
