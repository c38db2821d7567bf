/*
 * Frame for a SuspendOwner: each resume keeps the value in result and hands this frame back to
 * call. It returns whatever call returns.
 */
package unnamed;

public final class SuspendOwnerContinuation extends ContinuationImpl {

    public final SuspendOwner suspendOwner;
    public Object result;
    public int state;

    public SuspendOwnerContinuation(final SuspendOwner owner, final Continuation completion) {
        super(completion);
        suspendOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state flags a resume before call re-enters with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.suspendOwner.call((Object) null, this);
    }
}
