/*
 * Abstract base holding the target Window. Subclasses decide how setTransparentStatusBar applies
 * to it.
 */
package unnamed;

import android.view.Window;

public abstract class WindowStatusBarBase {
    public final Window window;

    public WindowStatusBarBase(Window window) {
        this.window = window;
    }

    public abstract void setTransparentStatusBar(boolean transparent);
}
