package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A handler node that is always ready and has no result. dispose() removes it from its job's
 * state.
 */
public abstract class AbstractJob extends LockFreeLinkedListNode implements Disposable, ResultProvider {
    public CoroutineContextHolder job;

    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable cause);

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final StateError getResult() {
        return null;
    }

    @Override
    public final void dispose() {
        // requireJob() throws when job has not been set.
        CoroutineContextHolder job = requireJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = CoroutineContextHolder.STATE;
            Object state = stateUpdater.get(job);
            // A list state (a ResultProvider with a non-null result) is handled by unlinking. Any
            // other non-node state needs no work.
            if (!(state instanceof AbstractJob)) {
                if (state instanceof ResultProvider && ((ResultProvider) state).getResult() != null) {
                    // Unlink this node from its list
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = LockFreeLinkedListNode.nextFieldUpdater;
                        Object next = nextUpdater.get(this);
                        if (next instanceof Removed) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        LockFreeLinkedListNode nextNode = (LockFreeLinkedListNode) next;
                        AtomicReferenceFieldUpdater removedUpdater = LockFreeLinkedListNode.removedRefFieldUpdater;
                        Removed removedEvent = (Removed) removedUpdater.get(nextNode);
                        if (removedEvent == null) {
                            removedEvent = new Removed(nextNode);
                            removedUpdater.set(nextNode, removedEvent);
                        }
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

    public CoroutineContextHolder getParent() {
        return requireJob();
    }

    public final CoroutineContextHolder requireJob() {
        CoroutineContextHolder job = this.job;
        if (job != null) {
            return job;
        }
        OptionIndex.throwUninitialized("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + OptionIndex.hexIdentity(this) + "[job@" + OptionIndex.hexIdentity(requireJob()) + ']';
    }
}
