/*
 * Helpers that create WindowInsets builders and convert compat inset type bits into platform inset
 * types.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
  public static WindowInsets.Builder createBuilder() {
    return new WindowInsets.Builder();
  }

  public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }

  /**
   * Turns a mask of compat inset type bits (1 status bars ... 256 system overlays) into the
   * platform's WindowInsets.Type mask.
   */
  public static int toPlatformType(int typeMask) {
    // Below API 34 the last slot is 0, so bit 256 then adds nothing.
    int[] platformTypes = {WindowInsets.Type.statusBars(), WindowInsets.Type.navigationBars(), WindowInsets.Type.captionBar(),
        WindowInsets.Type.ime(), WindowInsets.Type.systemGestures(), WindowInsets.Type.mandatorySystemGestures(),
        WindowInsets.Type.tappableElement(), WindowInsets.Type.displayCutout(),
        Build.VERSION.SDK_INT >= 34 ? WindowInsets.Type.systemOverlays() : 0};
    int result = 0;
    for (int k = 0; k < platformTypes.length; k++) {
      // Bit k selects slot k. A mask of 9 (bits 1 and 8) yields statusBars | ime, and bits above
      // 256 are ignored.
      if ((typeMask & (1 << k)) != 0) {
        result |= platformTypes[k];
      }
    }
    return result;
  }
}
