/*
 * Like SuspendHost, except that the entry point is named call.
 */
package unnamed;

/**
 * Owner of a suspend method that its frame re-enters with (null, frame).
 */
public interface SuspendOwner {
    Object call(Object arg, Continuation continuation);
}
