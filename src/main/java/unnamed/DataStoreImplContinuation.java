/*
 * Resume frame for DataStoreImpl.continueSuspend: it stores the resume value, marks label, and
 * calls continueSuspend again with a null block and itself as frame. owner, savedArg1, savedArg2
 * and resultHolder carry state across that call.
 */
package unnamed;

public final class DataStoreImplContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public DataStoreImpl owner;
   public Object savedArg1;
   public Object savedArg2;
   public ResultHolder resultHolder;
   public final DataStoreImpl store;

   public DataStoreImplContinuation(DataStoreImpl store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this continuation as resumed, and continueSuspend reads it along with
      // the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.store.continueSuspend(null, this);
   }
}
