package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a circular doubly linked list whose head is a NodeList. A node is removed by swapping
 * its next link for a Removed; notifyCompletion, run on the successor, then unlinks it.
 * Links are only rewired under one lock.
 */
public abstract class LockFreeLinkedListNode {
    public static final AtomicReferenceFieldUpdater nextFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater removedRefFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Removed.class, "_removedRef$volatile");
    private static final Object LOCK = new Object();

    private volatile Object _next$volatile = this;
    private volatile LockFreeLinkedListNode _prev$volatile = this;
    private volatile Removed _removedRef$volatile;

    public final boolean isRemoved() {
        return nextFieldUpdater.get(this) instanceof Removed;
    }

    public final LockFreeLinkedListNode nextNode() {
        Object next = nextFieldUpdater.get(this);
        return next instanceof Removed ? ((Removed) next).item : (LockFreeLinkedListNode) next;
    }

    // Called on a list head.
    public final void addLast(LockFreeLinkedListNode node) {
        synchronized (LOCK) {
            while (true) {
                unlinkRemovedBefore();
                LockFreeLinkedListNode last = this._prev$volatile;
                node._prev$volatile = last;
                node._next$volatile = this;
                if (nextFieldUpdater.compareAndSet(last, this, node)) {
                    this._prev$volatile = node;
                    return;
                }
            }
        }
    }

    public final void notifyCompletion() {
        synchronized (LOCK) {
            unlinkRemovedBefore();
        }
    }

    // Links the nearest live node before this one straight to this one.
    private void unlinkRemovedBefore() {
        LockFreeLinkedListNode prev = this._prev$volatile;
        while (true) {
            Object next = nextFieldUpdater.get(prev);
            if (next instanceof Removed) {
                prev = prev._prev$volatile;
            } else if (next == this || nextFieldUpdater.compareAndSet(prev, next, this)) {
                this._prev$volatile = prev;
                return;
            }
        }
    }
}
