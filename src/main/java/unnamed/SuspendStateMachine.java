/*
 * Holds the saved locals of DataStoreCore.dispatchState between suspensions. The public fields are
 * the variables it keeps, and label records where to continue.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendStateMachine extends ContinuationImpl {
    public ValueRef box;
    public int count;
    public boolean flag;
    public int label;
    public Object recorded;
    public final DataStoreCore owner;
    public Object result;
    public Serializable key;
    public Object pending;

    public SuspendStateMachine(DataStoreCore store, ContinuationImpl completion) {
        super(completion);
        this.owner = store;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.recorded = result;
        // Setting the sign bit of label marks this as a resumed call, so dispatchState can tell it
        // apart from a first call that needs a fresh frame.
        this.label |= Integer.MIN_VALUE;
        return DataStoreCore.dispatchState(this.owner, false, this);
    }
}
