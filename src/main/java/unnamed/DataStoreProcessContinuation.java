/*
 * Resume frame for DataStoreCore.process: it saves the resume value and re-enters process with
 * requireLock false and itself as continuation, which goes on to readData. savedStore, isReturning
 * and segment hold state across the suspension.
 */
package unnamed;

public final class DataStoreProcessContinuation extends ContinuationImpl
{
    public final DataStoreCore store;
    public DataStoreCore savedStore;
    public Object result;
    public int label;
    public boolean isReturning;
    public ChannelSegment segment;
    
    public DataStoreProcessContinuation(final DataStoreCore store, final Continuation continuation) {
        super(continuation);
        this.store = store;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed before processing continues.
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.process(this.store, false, this);
    }
}
