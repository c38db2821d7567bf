/*
 * Holds the saved locals and the resume point of SuspendFunction.execute across a suspension, and
 * calls execute again with itself when resumed.
 */
package unnamed;

// Continuation state for the suspend call in SuspendFunction
public final class ResumingContinuation extends ContinuationImpl {
    public ValueRef savedClient;
    public int labelState;
    public DataStoreCore savedScope;
    public final SuspendFunction owner;
    public Object resumeValue;
    public Object savedObject1;
    public Object savedObject2;
    public Object savedObject3;

    public ResumingContinuation(SuspendFunction suspendFunction, Continuation continuation) {
        super(continuation);
        this.owner = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // Sets the top bit while leaving the lower bits of labelState unchanged.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
