/*
 * Carries the close cause so that a failed channel operation can report it; toString prints text
 * such as Closed(null).
 */
package unnamed;

/** The failed result of a closed channel, with the cause it was closed with (may be null). */
public final class ClosedState extends FailedStatus {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Closed(" + cause + ")";
    }
}
