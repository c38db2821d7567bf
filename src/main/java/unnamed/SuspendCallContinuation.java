/*
 * Stores the resumed result and the state label of a SuspendCall, which invokeSuspend re-invokes
 * with this frame. Whatever the call returns is passed straight back.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl {
    public int label;
    public final SuspendCall suspendCall;

    public SuspendCallContinuation(SuspendCall suspendCall, ContinuationImpl completion) {
        super(completion);
        this.suspendCall = suspendCall;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set and the lower bits are kept; then suspendCall is re-invoked
        // with this continuation.
        this.label |= 0x80000000;
        return this.suspendCall.invoke(null, this);
    }

    public boolean started;

    public ContinuationHelper helper;

    public Object result;
}
