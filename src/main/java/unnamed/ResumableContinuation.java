/*
 * Continuation for a suspending call of owner.resume: on resumption it stores the result, sets the
 * sign bit of label, and re-enters owner.resume with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public ContextHolder savedContextHolder;
    public Object result;
    public int label;
    public final ResumableOwner owner;

    public ResumableContinuation(ResumableOwner owner, ContinuationImpl cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.resume(null, this);
    }
}
