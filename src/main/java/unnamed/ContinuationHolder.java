/*
 * Wraps one ContinuationHandle in a final field and has no other state.
 */
package unnamed;

/**
 * A queued update; cont is told its outcome.
 */
public final class ContinuationHolder {
    public final ContinuationHandle cont;

    public ContinuationHolder(ContinuationHandle cont) {
        this.cont = cont;
    }
}
