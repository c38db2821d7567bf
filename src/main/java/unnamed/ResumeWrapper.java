package unnamed;

/**
 * Suspended-call frame for DataStoreCore.process. Resuming stores the result and re-enters process
 * with this frame.
 */
public final class ResumeWrapper extends ContinuationImpl {
    public final DataStoreCore owner;
    public Object state;
    public int label;
    public IntRef savedResult;

    public ResumeWrapper(DataStoreCore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // The sign bit in label marks this frame as resumed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.process(owner, false, this);
    }
}
