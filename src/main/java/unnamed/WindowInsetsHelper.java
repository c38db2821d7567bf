/*
 * Routes window insets through listeners kept in view tags: dispatchApplyWindowInsets invokes the
 * listener stored under the animation-callback tag, if any, and setCompatWindowInsetsListener
 * installs or removes a callback wrapped in WindowInsetsApplier, unless the compat-dispatch tag is
 * set.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.tordatro.wero_new.R;

public abstract class WindowInsetsHelper {
    public static void dispatchApplyWindowInsets(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static void setCompatWindowInsetsListener(View view, InsetsCallback windowInsetsCallback) {
        WindowInsetsApplier windowInsetsApplier = windowInsetsCallback != null ? new WindowInsetsApplier(view, windowInsetsCallback) : null;
        // Below API 30 the applier, or null, is also stored in a tag, so a null callback clears
        // the stored one.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, windowInsetsApplier);
        }
        // When the compat-dispatch tag is set, the view's own listener is left alone and only the
        // tag above changes.
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null) {
            if (windowInsetsApplier != null) {
                view.setOnApplyWindowInsetsListener(windowInsetsApplier);
            } else {
                // Clearing the callback restores the listener kept under the animation-callback
                // tag; if that tag is null, the view's listener is removed.
                view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
            }
        }
    }
}
