/*
 * Follows the same resume path as SuspendFunctionCallContinuation, with the state in label and the
 * function in source. The result is stored and invoke is re-entered with this frame.
 */
package unnamed;

public final class SuspendFunctionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendFunction source;

   public SuspendFunctionContinuation(SuspendFunction source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.source.invoke(null, this);
   }
}
