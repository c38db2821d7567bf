/*
 * Static helper that passes insets to View.dispatchApplyWindowInsets and returns the insets that
 * call gives back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsetsCompat) {
        return view.dispatchApplyWindowInsets(windowInsetsCompat);
    }
}
