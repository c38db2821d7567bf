/*
 * Only forwards its message and cause to Error's constructor.
 */
package unnamed;

/**
 * A fault inside the coroutine machinery itself.
 */
public final class InternalCoroutineError extends Error {
    public InternalCoroutineError(String message, Throwable cause) {
        super(message, cause);
    }
}
