package unnamed;

/**
 * Holds one waiter; toString prints it as WaiterEB(waiter).
 */
public final class WaiterBox {
    public final Waiter waiter;

    public WaiterBox(Waiter indexedCallback) {
        this.waiter = indexedCallback;
    }

    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
