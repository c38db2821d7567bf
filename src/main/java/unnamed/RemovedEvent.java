package unnamed;

public final class RemovedEvent {
    public final LockFreeLinkedListNode item;

    public RemovedEvent(LockFreeLinkedListNode intKeyBase) {
        this.item = intKeyBase;
    }

    @Override
    public final String toString() {
        // Built from the item's toString; a null item prints as "Removed[null]".
        return "Removed[" + this.item + "]";
    }
}
