/*
 * Two entry points, each taking an argument and a Continuation and returning an Object.
 */
package unnamed;

/**
 * Owner of suspend methods that its frames re-enter with (null, frame).
 */
public interface SuspendingOperation {
    Object execute(Object arg, Continuation continuation);

    Object call(Object arg, Continuation continuation);
}
