/*
 * Runs a callable on the calling thread, then posts its result, paired with the callback, to the
 * handler's thread through a ResultRunnable.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
   public Callable callable;
   public Function1 callback;
   public Handler handler;

   @Override
   public final void run() {
      Object result = null;

      // A failing call still delivers a null result.
      try {
         result = this.callable.call();
      } catch (Exception ignored) {
      }

      this.handler.post(new ResultRunnable(this.callback, result, 3));
   }
}
