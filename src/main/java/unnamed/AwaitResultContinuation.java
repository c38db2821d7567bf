/*
 * Holds the state of one suspended awaitResult call on a DialogHelper. The label records where the
 * call stopped and the saved fields carry its locals, so resuming re-enters awaitResult with this
 * frame instead of starting a fresh call.
 */
package unnamed;

/**
 * Suspended-call frame for DialogHelper.awaitResult. The saved fields hold locals across the
 * suspension.
 */
public final class AwaitResultContinuation extends ContinuationImpl {
    public final DialogHelper owner;
    public Object savedResult;
    public int label;
    public DialogHelper savedDialogHelper;
    public FlowCollector savedCollector;
    public PendingValue savedPendingValue;

    public AwaitResultContinuation(DialogHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit in label marks this frame as resumed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return owner.awaitResult(null, this);
    }
}
