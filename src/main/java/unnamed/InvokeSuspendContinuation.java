/*
 * Continuation frame for a LogSink.process call: on resume it stores the result, sets the sign bit
 * of label while keeping its other bits, and calls process again with itself.
 */
package unnamed;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public final LogSink delegate;
    public ContinuationHelper owner;
    public LogSink heldState;
    public Object result;
    public int label;

    public InvokeSuspendContinuation(LogSink sink, ContinuationImpl completion) {
        super(completion);
        this.delegate = sink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.process(this);
    }
}
