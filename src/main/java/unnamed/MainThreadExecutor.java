/*
 * Delivers each result task by posting it to a handler on the main looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor implements ResultCallback {
   public final Handler handler;

   public MainThreadExecutor() {
      Looper mainLooper = Looper.getMainLooper();
      int sdk = Build.VERSION.SDK_INT;
      Handler mainHandler;
      // From API 28 the handler is asynchronous, so its posts are not held back by synchronization
      // barriers such as frame waits.
      if (sdk >= Build.VERSION_CODES.P) {
         mainHandler = Handler.createAsync(mainLooper);
      } else {
         mainHandler = new Handler(mainLooper);
      }

      this.handler = mainHandler;
   }

   @Override
   public final void onResult(Runnable task) {
      this.handler.post(task);
   }
}
