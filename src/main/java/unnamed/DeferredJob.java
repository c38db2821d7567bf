/*
 * Job whose await returns the completion state once the job is done and rethrows the cause if it
 * completed exceptionally. Otherwise await suspends the caller until a completion handler resumes
 * it.
 */
package unnamed;

public final class DeferredJob extends JobSupport {
   public DeferredJob(boolean active) {
      super(active);
   }

   /**
    * Throws any Throwable, checked or not, without declaring it, by relying on the unchecked
    * generic cast.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public final Object await(Continuation caller) {
      try {
         Object state;
         while(true) {
            state = JobSupport.STATE.get(this);
            if (!(state instanceof Incomplete)) {
               if (state instanceof CompletedExceptionally) {
                  // A CompletedExceptionally carries the failure cause, which is rethrown as is.
                  throw ((CompletedExceptionally)state).cause;
               }

               break;
            }

            // A negative result from tryRegister sends the loop back to read the state again.
            // Otherwise the caller is parked on a continuation that a completion handler resumes.
            if (tryRegister(state) >= 0) {
               AwaitContinuation continuation = new AwaitContinuation(ContinuationImpl.intercepted(caller), this);
               continuation.initCancellability();
               Disposable handle = this.invokeOnCompletion(true, new ResumeTask(2, continuation));
               continuation.installHandle(new HandleCanceller(handle));
               state = continuation.getResult();
               break;
            }
         }

         return state;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
}
