package unnamed;

public final class RemovedEvent {
    public final IntKeyBase item;

    public RemovedEvent(IntKeyBase intKeyBase) {
        this.item = intKeyBase;
    }

    @Override
    public final String toString() {
        // Built from the item's toString; a null item prints as "Removed[null]".
        return "Removed[" + this.item + "]";
    }
}
