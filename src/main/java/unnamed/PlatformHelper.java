/*
 * Static one-line wrappers over platform calls: the context's main executor, an icon's resource
 * id, the four safe insets of a display cutout, the scaled hover slop, and a text view's
 * first-baseline-to-top height.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;

import java.util.concurrent.Executor;
import android.widget.TextView;

public abstract class PlatformHelper {
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static int getIconResId(Object obj) {
        // The argument must be an Icon or the cast throws ClassCastException; getResId is only
        // valid for resource-backed icons.
        return ((Icon) obj).getResId();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    /**
     * The height is given in pixels.
     */
    public static void setFirstBaselineToTopHeight(TextView themedTextView, int i) {
        themedTextView.setFirstBaselineToTopHeight(i);
    }
}
