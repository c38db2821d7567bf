/*
 * A single method that takes an argument and the frame; ResultHolderContinuation calls it with a
 * null argument.
 */
package unnamed;

/** The owner of a suspend frame; continueWith re-enters it with the frame. */
public interface ResultHolder {
    Object continueWith(Object arg, Continuation continuation);
}
