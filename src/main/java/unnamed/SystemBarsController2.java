package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

/**
 * Applies status and navigation bar styling to the activity window, with the controller chosen by
 * API level. The last style is kept so reapplyStyle can replay it.
 */
public final class SystemBarsController2 {
    public final Activity activity;
    public final DialogHelper callback;
    public final BaseActivity insetsHelper;
    public int visibilityFlags;
    public SystemBarStyle pendingStyle;
    public boolean styleApplied = false;

    public SystemBarsController2(BaseActivity activity, DialogHelper dialogHelper, BaseActivity insetsHelper) {
        BaseDecoder listener = new BaseDecoder(26, this);
        this.activity = activity;
        this.callback = dialogHelper;
        dialogHelper.listener = listener;
        this.insetsHelper = insetsHelper;
        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.visibilityFlags = 1280;
    }

    public final void applyStyle(SystemBarStyle style) {
        Window window = this.activity.getWindow();
        // Called for its side effect of making sure the decor view exists before the controllers
        // use the window.
        window.getDecorView();
        RuntimeUtils controller = Build.VERSION.SDK_INT >= 35 ? new WindowFlagController(window) : Build.VERSION.SDK_INT >= 30 ? new SystemBarsController(window) : new LegacyBarAppearanceController(window);
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30, bar colors only take effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // and the translucent status and navigation flags cleared.
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(201326592);
        }
        int statusBarBrightness = style.statusBarBrightness;
        // 0 leaves the icons as they are. Ordinal 0 sets dark bars, 1 sets light bars, and any
        // other value is ignored.
        if (statusBarBrightness != 0) {
            int statusBarOrdinal = statusBarBrightness - 1;
            if (statusBarOrdinal == 0) {
                controller.setLightStatusBars(false);
            } else if (statusBarOrdinal == 1) {
                controller.setLightStatusBars(true);
            }
        }
        Integer num2 = style.statusBarColor;
        // Bar colors are skipped on API 35 and up.
        if (num2 != null && Build.VERSION.SDK_INT < 35) {
            window.setStatusBarColor(num2.intValue());
        }
        Boolean bool = style.statusBarContrastEnforced;
        if (bool != null && Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(bool.booleanValue());
        }
        if (Build.VERSION.SDK_INT >= 26) {
            int navigationBarBrightness = style.navigationBarBrightness;
            if (navigationBarBrightness != 0) {
                int navigationBarOrdinal = navigationBarBrightness - 1;
                if (navigationBarOrdinal == 0) {
                    controller.setLightNavigationBars(false);
                } else if (navigationBarOrdinal == 1) {
                    controller.setLightNavigationBars(true);
                }
            }
            Integer num4 = style.navigationBarColor;
            if (num4 != null && Build.VERSION.SDK_INT < 35) {
                window.setNavigationBarColor(num4.intValue());
            }
        }
        Integer num5 = style.navigationBarDividerColor;
        // The divider color is applied only on API 28 through 34.
        if (num5 != null && Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
            window.setNavigationBarDividerColor(num5.intValue());
        }
        Boolean bool2 = style.navigationBarContrastEnforced;
        if (bool2 != null && Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(bool2.booleanValue());
        }
        // Stored after applying so reapplyStyle can replay it later.
        this.pendingStyle = style;
    }

    public final void reapplyStyle() {
        // When styleApplied is true, legacy flags are cleared and the window lays out behind the
        // bars. Otherwise the stored flags are restored. The style is then replayed so it comes
        // last.
        if (this.styleApplied) {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
            if (Build.VERSION.SDK_INT >= 30) {
                this.activity.getWindow().setDecorFitsSystemWindows(false);
            } else {
                this.activity.getWindow().getDecorView().setSystemUiVisibility(1536);
            }
        } else {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(this.visibilityFlags);
        }
        SystemBarStyle style = this.pendingStyle;
        if (style != null) {
            applyStyle(style);
        }
    }
}
