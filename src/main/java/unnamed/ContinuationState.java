/*
 * Continuation frame for a suspending call on SuspendHost. It keeps the call's saved values and
 * label, and on resume it stores the result and re-enters the owner's invoke, passing itself as
 * the continuation.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl {
   public final SuspendHost owner;
   public Object result;
   public Object previousValue;
   public SuspendHost delegate;
   public int label;

   public ContinuationState(SuspendHost owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke((Object)null, this);
   }
}
