/*
 * The base for nodes of a lock-free doubly linked list; subclasses decide when a node counts as
 * removed and then call unlink. unlink finds the nearest live neighbour on each side and points
 * the successor's prev back at the predecessor with a compare-and-set. It then sets the
 * predecessor's next forward, and starts over whenever a neighbour was removed in the meantime.
 * All link reads and writes go through NEXT_UPDATER and PREV_UPDATER on the volatile fields.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a concurrent doubly linked list whose links change only through the two field updaters.
 * A next value of CLOSED reads as no successor.
 */
public abstract class ConcurrentLinkedListNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode.class, Object.class, "_next$volatile");
    /**
     * Stored in next to mark the list as closed; getNext reports it as null.
     */
    public static final Symbol CLOSED = new Symbol("CLOSED", 3);
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentLinkedListNode.class, Object.class, "_prev$volatile");

    private volatile Object _next$volatile;

    private volatile Object _prev$volatile;

    public ConcurrentLinkedListNode(ConcurrentLinkedListNode prev) {
        // next starts as null, so a new node is the tail until a successor is linked after it.
        this._prev$volatile = prev;
    }

    public abstract boolean isRemoved();

    public final void clearPrev() {
        // After this, walking back from the node stops here, and unlink keeps a null prev rather
        // than restoring one.
        PREV_UPDATER.set(this, null);
    }

    public final ConcurrentLinkedListNode getNext() {
        Object next = NEXT_UPDATER.get(this);
        if (next == CLOSED) {
            return null;
        }
        return (ConcurrentLinkedListNode) next;
    }

    // Links the nearest live previous node to the nearest live next node, retrying while neighbours get removed.
    public final void unlink() {
        // A node with no successor is never unlinked, so the tail always stays in the list.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = PREV_UPDATER;
            // In A-B-C-D where this is C and B is removed, livePrev becomes A; if D is live,
            // D.prev becomes A and A.next becomes D.
            ConcurrentLinkedListNode livePrev = (ConcurrentLinkedListNode) atomicReferenceFieldUpdater.get(this);
            // Walks back past removed nodes; reaching null means there is no live predecessor.
            while (livePrev != null && livePrev.isRemoved()) {
                livePrev = (ConcurrentLinkedListNode) atomicReferenceFieldUpdater.get(livePrev);
            }
            ConcurrentLinkedListNode liveNext = getNext();
            // Skips removed successors but stops at the last node, which is kept even when
            // removed.
            while (liveNext.isRemoved()) {
                ConcurrentLinkedListNode nextOfNext = liveNext.getNext();
                if (nextOfNext == null) {
                    break;
                } else {
                    liveNext = nextOfNext;
                }
            }
            while (true) {
                // The compare-and-set is retried while prev still holds the value that was read;
                // if another thread changed it, the enclosing loop reads it again.
                Object obj = atomicReferenceFieldUpdater.get(liveNext);
                // A successor whose prev is already null keeps null instead of regaining a back
                // link.
                ConcurrentLinkedListNode newPrev = obj == null ? null : livePrev;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(liveNext, obj, newPrev)) {
                        // With no live predecessor, only the successor's back link changes.
                        if (livePrev != null) {
                            NEXT_UPDATER.set(livePrev, liveNext);
                        }
                        // A neighbour removed meanwhile may now be linked in, so the whole search
                        // restarts.
                        if (liveNext.isRemoved() && liveNext.getNext() != null || livePrev != null && livePrev.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(liveNext) == obj);
            }
        }
    }
}
