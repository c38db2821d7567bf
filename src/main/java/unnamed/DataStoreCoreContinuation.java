/*
 * Resume frame for DataStoreCore.readData: it records the value it is resumed with and calls
 * readData again with itself as the continuation. savedStore and savedIndex carry locals across
 * the suspension.
 */
package unnamed;

public final class DataStoreCoreContinuation extends ContinuationImpl {

    public final DataStoreCore store;

    public Object result;

    public DataStoreCore savedStore;

    public int savedIndex;

    public int label;

    public DataStoreCoreContinuation(DataStoreCore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering readData, so the flag sits alongside any
        // saved step number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.store.readData(this);
    }
}
