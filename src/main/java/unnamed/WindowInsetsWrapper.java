/*
 * Subclass of InsetsImpl30 that adds nothing of its own. It passes its holder and the platform
 * WindowInsets to the parent constructor.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends InsetsImpl30 {
    public WindowInsetsWrapper(InsetsHolder insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }
}
