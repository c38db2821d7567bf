/*
 * Has the same shape as ResultHolder, with its one method named resume.
 */
package unnamed;

/**
 * Owner of a suspend method that its frame re-enters with (null, frame).
 */
public interface ResumableOwner {
    Object resume(Object arg, Continuation continuation);
}
