/*
 * Declares two entries with the same signature; the frames in this code call only invoke.
 */
package unnamed;

/**
 * Owner of suspend methods that its frames re-enter with (null, frame).
 */
public interface SuspendFunction {
    Object invoke(Object arg, Continuation continuation);

    Object execute(Object arg, Continuation continuation);
}
