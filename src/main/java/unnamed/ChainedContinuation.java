/*
 * Resumption frame for AsyncOperation.execute. When resumed, it stores the incoming result and
 * marks itself resumed. It then re-enters execute with itself, so the operation continues from the
 * state this frame carries.
 */
package unnamed;

public final class ChainedContinuation extends ContinuationImpl {
    public Object value;
    public int flags;
    public final AsyncOperation owner;

    public ChainedContinuation(AsyncOperation owner, ContinuationImpl frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept so execute can read the value the suspended step produced once it re-enters with
        // this frame.
        this.value = result;
        // The sign bit marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return AsyncOperation.execute(this.owner, null, null, this);
    }
}
