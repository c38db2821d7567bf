package unnamed;

import android.view.Window;

/**
 * Switches light status and navigation bar appearance through the window's insets controller.
 */
public final class WindowFlagController extends SystemBarsController {
    @Override
    public final void setLightNavigationBars(boolean z) {
        this.insetsController.setSystemBarsAppearance(z ? 16 : 0, 16);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        this.insetsController.setSystemBarsAppearance(z ? 8 : 0, 8);
    }

    public WindowFlagController(Window window) {
        super(window);
    }
}
