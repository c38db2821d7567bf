/*
 * Wraps a single Waiter in a final field, and toString prints it inside "WaiterEB(...)".
 */
package unnamed;

public final class WaiterBox {
    public final Waiter waiter;

    public WaiterBox(Waiter boxedWaiter) {
        this.waiter = boxedWaiter;
    }

    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
