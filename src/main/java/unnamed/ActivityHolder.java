/*
 * Holds an activity together with its WindowInfoConsumer callbacks and a mutable slot for the
 * latest WindowLayoutInfo2 value.
 */
package unnamed;

import android.app.Activity;
import java.util.concurrent.Executor;

public final class ActivityHolder {
   public final WindowInfoConsumer callbacks;
   public final Activity activity;
   public WindowLayoutInfo2 lastInfo;

   public ActivityHolder(Activity activity, Executor executor, WindowInfoConsumer callbacks) {
      this.activity = activity;
      this.callbacks = callbacks;
   }
}
