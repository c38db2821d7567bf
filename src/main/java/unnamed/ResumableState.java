/*
 * Stores a resumed value and a label for a suspended LogSink call, then re-enters owner.invoke
 * with this object as its state.
 */
package unnamed;

public final class ResumableState extends ContinuationImpl {
    public Object result;
    public int label;
    public final LogSink owner;
    public LogSink parent;

    public ResumableState(LogSink owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
