package unnamed;

public final class ChannelReceiveContinuation extends ContinuationImpl
{
    public final Dispatcher channel;
    public Dispatcher savedDispatcher;
    public Object result;
    public int label;
    public boolean isReturning;
    public ChannelSegment segment;
    
    public ChannelReceiveContinuation(final Dispatcher channel, final Continuation continuation) {
        super(continuation);
        this.channel = channel;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed before processing continues.
        this.label |= Integer.MIN_VALUE;
        return Dispatcher.process(this.channel, false, this);
    }
}
