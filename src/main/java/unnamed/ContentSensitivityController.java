/*
 * Reads and changes the content sensitivity of one view, looked up by ID in the held activity, on
 * API 35 or higher. The constructor registers itself on the host state so the host can reach it.
 * On older releases, reads report not sensitive and writes fail with a state error.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class ContentSensitivityController {
   public Activity activity;
   public final HostState host;
   public final int viewId;

   public ContentSensitivityController(int viewId, BaseActivity activity, HostState host) {
      this.activity = activity;
      this.viewId = viewId;
      this.host = host;
      host.controller = this;
   }

   public final int getContentSensitivity() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
         View view = this.activity.findViewById(this.viewId);
         if (view != null) {
            return view.getContentSensitivity();
         }

         CommonUtils.failIllegalArgumentMessage("FlutterView with ID " + this.viewId + "not found");
         // This fallback value is returned only if the failure helper above returns.
         return 0;
      }

      return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
   }

   public final void setContentSensitivity(int sensitivity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
         View view = this.activity.findViewById(this.viewId);
         if (view != null) {
            // Skipping an unchanged value avoids a needless invalidate and redraw.
            if (view.getContentSensitivity() == sensitivity) {
               return;
            }

            view.setContentSensitivity(sensitivity);
            view.invalidate();
         } else {
            CommonUtils.failIllegalArgumentMessage("FlutterView with ID " + this.viewId + "not found");
         }
      } else {
         CommonUtils.failIllegalStateMessage("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
      }

   }
}
