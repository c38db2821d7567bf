package unnamed;

public final class ChannelReceiveContinuation extends ContinuationImpl
{
    public final DataStoreCore channel;
    public DataStoreCore savedStore;
    public Object result;
    public int label;
    public boolean isReturning;
    public ChannelSegment segment;
    
    public ChannelReceiveContinuation(final DataStoreCore channel, final Continuation continuation) {
        super(continuation);
        this.channel = channel;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed before processing continues.
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.process(this.channel, false, this);
    }
}
