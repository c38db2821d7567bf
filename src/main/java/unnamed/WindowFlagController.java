package unnamed;

import android.view.Window;

/**
 * Switches light status and navigation bar appearance through the window's insets controller.
 */
public final class WindowFlagController extends SystemBarsController {
    @Override
    public final void setLightNavigationBars(boolean z) {
        InsetsHelper.setNavigationBarAppearance(this.insetsController, z ? 8 : 0);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        InsetsHelper.setStatusBarAppearance(this.insetsController, z ? 16 : 0);
    }

    public WindowFlagController(Window window) {
        super(window);
    }
}
