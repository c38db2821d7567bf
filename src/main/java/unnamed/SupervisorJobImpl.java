/*
 * A job that never cancels itself when a child fails, whatever the cause.
 */
package unnamed;

public final class SupervisorJobImpl extends JobImpl {
    @Override
    public final boolean cancelsOnChildFailure(Throwable cause) {
        return false;
    }
}
