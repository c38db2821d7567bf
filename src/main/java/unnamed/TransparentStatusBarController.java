/*
 * Switches window and system-UI flags on or off through the window held by WindowStatusBarBase.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class TransparentStatusBarController extends WindowStatusBarBase {
    public TransparentStatusBarController(Window window) {
        super(window);
    }

    @Override // unnamed.WindowStatusBarBase
    public final void setTransparentStatusBar(boolean transparent) {
        Window window = this.window;
        if (transparent) {
            // With true, this clears window flag 134217728, adds flag Integer.MIN_VALUE, and sets
            // bit 16 of the decor view's system UI visibility. With false, it only clears bit 16
            // (-17 is ~16) and leaves the window flags unchanged.
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View windowDecor = window.getDecorView();
        windowDecor.setSystemUiVisibility(windowDecor.getSystemUiVisibility() & (-17));
    }
}
