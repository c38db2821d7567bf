/*
 * Implemented by code that a SuspendCallContinuation re-invokes with a null argument and itself.
 */
package unnamed;

/** A suspending call re-entered by its frame. */
public interface SuspendCall {
    Object invoke(Object arg, Continuation continuation);
}
