/*
 * Continuation frame for SuspendingOperation.call: on resume it saves the result, sets the sign
 * bit of label and calls call again with a null first argument and itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public final SuspendingOperation owner;
    public int label;
    public Object result;

    public SuspendingContinuation(SuspendingOperation suspendingOperation, Continuation continuationContext) {
        super(continuationContext);
        this.owner = suspendingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
