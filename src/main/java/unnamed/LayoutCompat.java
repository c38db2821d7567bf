package unnamed;

import android.content.Context;

/**
 * The window-extensions layout backend, usable only where the device ships window extensions.
 */
public final class LayoutCompat {
    public final Context context;

    public LayoutCompat(Context context) {
        this.context = context;
    }

    public final boolean validate() {
        try {
            Class.forName("androidx.window.extensions.WindowExtensionsProvider", false, this.context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
