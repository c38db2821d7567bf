package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/**
 * Static helpers that create a WindowInsets.Builder, either empty or copied from existing insets.
 */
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
    int result = 0;
    for (int bit = 1; bit <= 256; bit <<= 1) {
      if ((typeMask & bit) == 0) {
        continue;
      }
      switch (bit) {
        case 1:
          result |= WindowInsets.Type.statusBars();
          break;
        case 2:
          result |= WindowInsets.Type.navigationBars();
          break;
        case 4:
          result |= WindowInsets.Type.captionBar();
          break;
        case 8:
          result |= WindowInsets.Type.ime();
          break;
        case 16:
          result |= WindowInsets.Type.systemGestures();
          break;
        case 32:
          result |= WindowInsets.Type.mandatorySystemGestures();
          break;
        case 64:
          result |= WindowInsets.Type.tappableElement();
          break;
        case 128:
          result |= WindowInsets.Type.displayCutout();
          break;
        default:
          if (Build.VERSION.SDK_INT >= 34) {
            result |= WindowInsets.Type.systemOverlays();
          }
          break;
      }
    }
    return result;
  }
}
