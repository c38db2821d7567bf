/*
 * Result carrying a failure Throwable; the base gets Integer.MAX_VALUE, and a null exception
 * throws NullPointerException.
 */
package unnamed;

public final class ErrorResult extends ResultBase {
    public final Throwable error;

    public ErrorResult(Throwable exception) {
        super(Integer.MAX_VALUE);
        exception.getClass();
        this.error = exception;
    }
}
