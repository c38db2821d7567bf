/*
 * Marks a LockFreeLinkedListNode as removed by wrapping it; item is that node, and toString shows
 * it inside Removed[...].
 */
package unnamed;

public final class Removed {
    public final LockFreeLinkedListNode item;

    public Removed(LockFreeLinkedListNode wrappedNext) {
        this.item = wrappedNext;
    }

    @Override
    public final String toString() {
        // Built from the item's toString; a null item prints as "Removed[null]".
        return "Removed[" + this.item + "]";
    }
}
