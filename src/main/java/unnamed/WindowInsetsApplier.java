/*
 * Passes converted window insets to a callback and stores the last set seen. Below API 30 it also
 * dispatches the raw insets to the stored view. When those insets are new, it asks the view to
 * apply insets again after the callback runs.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsCallback callback;
    public InsetsHolder lastInsets;

    public WindowInsetsApplier(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsHolder insets = InsetsHolder.fromWindowInsets(windowInsets, view);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsCallback callback = this.callback;
        if (sdkInt < 30) {
            WindowInsetsHelper.dispatchApplyWindowInsets(windowInsets, this.view);
            // Unchanged insets are passed on without being stored again.
            if (insets.equals(this.lastInsets)) {
                return ((InsetsCallback) callback).applyInsets(view, insets).toWindowInsets();
            }
        }
        this.lastInsets = insets;
        InsetsHolder result = ((InsetsCallback) callback).applyInsets(view, insets);
        if (sdkInt >= 30) {
            return result.toWindowInsets();
        }
        // Reached only below API 30 and only for changed insets. If the repeated pass gets the
        // same insets, it returns at the earlier check.
        view.requestApplyInsets();
        return result.toWindowInsets();
    }
}
