/*
 * Stores the resumption state for one SuspendingOperation call. Each resume records the result,
 * flags the label and calls the owner's execute again with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedState;
    public OperationStep step;
    public final SuspendingOperation owner;

    public SuspendContinuation(SuspendingOperation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the operation.
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
