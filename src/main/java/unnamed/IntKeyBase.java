package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a circular doubly linked list whose head is a NodeList. A node is removed by swapping
 * its next link for a RemovedEvent; notifyCompletion, run on the successor, then unlinks it.
 * Links are only rewired under one lock.
 */
public abstract class IntKeyBase {
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(IntKeyBase.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater callbacksUpdater = AtomicReferenceFieldUpdater.newUpdater(IntKeyBase.class, RemovedEvent.class, "_removedRef$volatile");
    private static final Object LOCK = new Object();

    private volatile Object _next$volatile = this;
    private volatile IntKeyBase _prev$volatile = this;
    private volatile RemovedEvent _removedRef$volatile;

    public final boolean isRemoved() {
        return resultUpdater.get(this) instanceof RemovedEvent;
    }

    public final IntKeyBase nextNode() {
        Object next = resultUpdater.get(this);
        return next instanceof RemovedEvent ? ((RemovedEvent) next).item : (IntKeyBase) next;
    }

    // Called on a list head.
    public final void addLast(IntKeyBase node) {
        synchronized (LOCK) {
            while (true) {
                unlinkRemovedBefore();
                IntKeyBase last = this._prev$volatile;
                node._prev$volatile = last;
                node._next$volatile = this;
                if (resultUpdater.compareAndSet(last, this, node)) {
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
        IntKeyBase prev = this._prev$volatile;
        while (true) {
            Object next = resultUpdater.get(prev);
            if (next instanceof RemovedEvent) {
                prev = prev._prev$volatile;
            } else if (next == this || resultUpdater.compareAndSet(prev, next, this)) {
                this._prev$volatile = prev;
                return;
            }
        }
    }
}
