/*
 * Holders of this type can pass a final state through resume, not only resumeWith.
 */
package unnamed;

/**
 * A continuation that also takes a final state directly.
 */
public interface ContinuationHandle extends Continuation {
    void resume(Object state);
}
