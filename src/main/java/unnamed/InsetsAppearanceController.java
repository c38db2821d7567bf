/*
 * System-bar controller that works through the insets controller inherited from its base class.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Switches light status and navigation bar appearance through the window's insets controller.
 */
public final class InsetsAppearanceController extends SystemBarsController {
    @Override
    public final void setLightNavigationBars(boolean isLight) {
        // The second argument is the mask, so only the light navigation bar flag changes: passing
        // the flag sets it, passing 0 clears it, and other appearance bits stay as they were.
        this.insetsController.setSystemBarsAppearance(isLight ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public final void setLightStatusBars(boolean isLight) {
        // The same masked update, for the light status bar flag only.
        this.insetsController.setSystemBarsAppearance(isLight ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public InsetsAppearanceController(Window window) {
        super(window);
    }
}
