package unnamed;

/**
 * Hands value to callback wrapped in a ResultUnwrapper. Both kinds do exactly the same.
 */
public final class ResultRunnable implements Runnable {
   public final Object value;
   public final Callback2 callback;
   public final int kind;

   public ResultRunnable(Callback2 callback, Object value, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object value = this.value;
      Callback2 callback = this.callback;
      switch (kind) {
         case 0:
            callback.invoke(new ResultUnwrapper(value));
            break;
         default:
            callback.invoke(new ResultUnwrapper(value));
      }

   }
}
