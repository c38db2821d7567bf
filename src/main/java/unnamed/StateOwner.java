/*
 * Lets a suspend frame call back into its owner; execute simply forwards arg and the frame to
 * resume.
 */
package unnamed;

/** The owner of a suspend frame; execute re-enters it with the frame. */
public interface StateOwner {
    Object resume(Object arg, Continuation continuation);

    static Object execute(StateOwner owner, Object arg, Continuation continuation) {
        return owner.resume(arg, continuation);
    }
}
