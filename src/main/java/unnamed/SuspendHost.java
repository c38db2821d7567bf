/*
 * Has the same shape as SuspendCall: one invoke taking an argument and a continuation.
 */
package unnamed;

/**
 * Owner of a suspend method that its frame re-enters with (null, frame).
 */
public interface SuspendHost {
    Object invoke(Object arg, Continuation continuation);
}
