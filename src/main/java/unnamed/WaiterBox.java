package unnamed;

/**
 * Holds one waiter; toString prints it as WaiterEB(waiter).
 */
public final class WaiterBox {
    public final IndexedCallback waiter;

    public WaiterBox(IndexedCallback indexedCallback) {
        this.waiter = indexedCallback;
    }

    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
