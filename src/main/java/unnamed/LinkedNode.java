package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a concurrent doubly linked list whose links change only through the two field updaters.
 * A next value of CLOSED reads as no successor.
 */
public abstract class LinkedNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next$volatile");
    public static final NoneMarker CLOSED = new NoneMarker("CLOSED", 3);
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev$volatile");

    private volatile Object _next$volatile;

    private volatile Object _prev$volatile;

    public LinkedNode(LinkedNode prev) {
        this._prev$volatile = prev;
    }

    public abstract boolean isRemoved();

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    public final LinkedNode getNext() {
        Object next = NEXT_UPDATER.get(this);
        if (next == CLOSED) {
            return null;
        }
        return (LinkedNode) next;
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
            LinkedNode linkedNode = (LinkedNode) atomicReferenceFieldUpdater.get(this);
            // Walks back past removed nodes; reaching null means there is no live predecessor.
            while (linkedNode != null && linkedNode.isRemoved()) {
                linkedNode = (LinkedNode) atomicReferenceFieldUpdater.get(linkedNode);
            }
            LinkedNode linkedNode3 = getNext();
            // Skips removed successors but stops at the last node, which is kept even when
            // removed.
            while (linkedNode3.isRemoved()) {
                LinkedNode linkedNode4 = linkedNode3.getNext();
                if (linkedNode4 == null) {
                    break;
                } else {
                    linkedNode3 = linkedNode4;
                }
            }
            while (true) {
                Object obj = atomicReferenceFieldUpdater.get(linkedNode3);
                // A successor whose prev is already null keeps null instead of regaining a back
                // link.
                LinkedNode linkedNode5 = obj == null ? null : linkedNode;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(linkedNode3, obj, linkedNode5)) {
                        if (linkedNode != null) {
                            NEXT_UPDATER.set(linkedNode, linkedNode3);
                        }
                        // A neighbour removed meanwhile may now be linked in, so the whole search
                        // restarts.
                        if (linkedNode3.isRemoved() && linkedNode3.getNext() != null || linkedNode != null && linkedNode.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(linkedNode3) == obj);
            }
        }
    }
}
