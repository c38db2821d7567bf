package unnamed;

public final class ContinuationWrapper3 extends ContinuationImpl {

    public final SuspendOwner this_SuspendOwner;
    public Object result;
    public int state;

    public ContinuationWrapper3(final SuspendOwner owner, final Continuation completion) {
        super(completion);
        this_SuspendOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state flags a resume before call re-enters with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.this_SuspendOwner.call((Object) null, this);
    }
}
