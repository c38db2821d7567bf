/*
 * Keeps the resumed result and a state word for a SuspendFunction; each resume returns whatever
 * the re-entered invoke returns.
 */
package unnamed;

public final class SuspendFunctionCallContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SuspendFunction function;

    public SuspendFunctionCallContinuation(SuspendFunction suspendFunction, Continuation continuation) {
        super(continuation);
        this.function = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state while keeping the lower bits, and passes this continuation
        // back into the function.
        this.state |= 0x80000000;
        return this.function.invoke(null, this);
    }
}
