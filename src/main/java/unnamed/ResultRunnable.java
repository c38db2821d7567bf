/*
 * Runnable that wraps its value in a ResultUnwrapper and passes it to the callback. The kind field
 * selects a switch branch, but both branches do the same thing.
 */
package unnamed;

public final class ResultRunnable implements Runnable {
   public final Object value;
   public final Function1 callback;
   public final int kind;

   public ResultRunnable(Function1 callback, Object value, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object value = this.value;
      Function1 callback = this.callback;
      switch (kind) {
         case 0:
            callback.invoke(new ResultUnwrapper(value));
            break;
         default:
            callback.invoke(new ResultUnwrapper(value));
      }

   }
}
