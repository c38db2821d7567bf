package unnamed;

import android.app.Activity;

public final class ActivityHolder {
   public final WindowInfoConsumer callbacks;
   public final Activity activity;
   public WindowLayoutInfo2 controller;

   public ActivityHolder(Activity activity, WindowConfig config, WindowInfoConsumer callbacks) {
      this.activity = activity;
      this.callbacks = callbacks;
   }
}
