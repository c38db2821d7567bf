/*
 * Holds the cause and a handled flag; toString names the concrete class, as in
 * CancelledContinuation[cause].
 */
package unnamed;

/**
 * The final state of a failed or cancelled job or continuation.
 */
public class CompletedExceptionally {
    public final Throwable cause;
    public final boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
