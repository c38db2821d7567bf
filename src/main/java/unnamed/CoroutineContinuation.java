/*
 * Holds the resumable state for a suspending call into StateOwner. Resuming stores the result,
 * sets the label's top bit and re-enters StateOwner.execute with this continuation.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationImpl {
    public DeferredJob savedDeferred;
    public final StateOwner owner;
    public Object result;
    public StateOwner scope;
    public Object state;
    public int label;

    public CoroutineContinuation(StateOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StateOwner.execute(this.owner, null, this);
    }
}
