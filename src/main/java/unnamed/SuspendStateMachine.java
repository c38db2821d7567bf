package unnamed;

import java.io.Serializable;

public final class SuspendStateMachine extends CoroutineContinuationBase {
    public ValueRef box;
    public int count;
    public boolean flag;
    public int label;
    public Object recorded;
    public final Dispatcher owner;
    public Object result;
    public Serializable key;
    public Object pending;

    public SuspendStateMachine(Dispatcher dispatcher, CoroutineContinuationBase coroutineContinuationBase) {
        super(coroutineContinuationBase);
        this.owner = dispatcher;
    }

    @Override // unnamed.CoroutineContinuationBase
    public final Object invokeSuspend(Object result) {
        this.recorded = result;
        // The sign bit of label marks this call as a resumption of the frame. dispatchState then
        // continues from the recorded result.
        this.label |= Integer.MIN_VALUE;
        return Dispatcher.dispatchState(this.owner, false, this);
    }
}
