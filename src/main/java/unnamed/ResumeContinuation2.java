package unnamed;

/**
 * Suspended-call frame for DialogHelper.awaitResult. The source fields hold locals across the
 * suspension.
 */
public final class ResumeContinuation2 extends ContinuationImpl {
    public final DialogHelper owner;
    public Object savedResult;
    public int label;
    public DialogHelper sourceA;
    public FlowCollector sourceB;
    public PendingValue sourceC;

    public ResumeContinuation2(DialogHelper owner, ContinuationImpl completion) {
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
