/*
 * Switches the light appearance of the status and navigation bars. Each setter passes a legacy
 * decor-view flag and the matching insets-controller flag to updateAppearance, which applies only
 * one of them.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsController extends RuntimeUtils {
    public final WindowInsetsController insetsController;
    public final Window window;

    public SystemBarsController(Window window) {
        super();
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public void setLightNavigationBars(boolean isLight) {
        this.updateAppearance(isLight, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void setLightStatusBars(boolean isLight) {
        this.updateAppearance(isLight, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    // Uses the decor view flags when a window is present, otherwise the insets controller.
    public final void updateAppearance(boolean isLight, int visibilityFlag, int appearanceFlag) {
        Window currentWindow = this.window;
        if (currentWindow != null) {
            View decorView = currentWindow.getDecorView();
            if (isLight) {
                // OR sets only this flag and keeps the others; the AND with the complement in the
                // clear branch removes just this flag.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | visibilityFlag);
                return;
            }
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~visibilityFlag);
            return;
        }

        WindowInsetsController controller = this.insetsController;
        if (isLight) {
            // setSystemBarsAppearance takes a value and a mask: a value equal to the mask turns
            // the flag on, a value of 0 turns it off, and appearance bits outside the mask keep
            // their state.
            controller.setSystemBarsAppearance(appearanceFlag, appearanceFlag);
            return;
        }
        controller.setSystemBarsAppearance(0, appearanceFlag);
    }
}
