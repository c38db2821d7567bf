package unnamed;

public final class DispatcherContinuation extends ContinuationImpl {

    public final Dispatcher dispatcher;

    public Object result;

    public Dispatcher savedDispatcher;

    public int savedIndex;

    public int label;

    public DispatcherContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering dispatch, so the flag sits alongside any
        // saved step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(this);
    }
}
