package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Light bar icons below API 30, through the decor view's system-UI flags.
 */
public final class LegacyBarAppearanceController extends RuntimeUtils {
    public final Window window;

    public LegacyBarAppearanceController(Window window) {
        this.window = window;
    }

    @Override
    public final void setLightStatusBars(boolean isLight) {
        setFlag(isLight, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public final void setLightNavigationBars(boolean isLight) {
        setFlag(isLight, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private void setFlag(boolean on, int flag) {
        View decorView = this.window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
