/*
 * Styles the activity's status and navigation bars from a SystemBarStyle and remembers the last
 * style. applyStyle picks a bar-appearance controller by API level and sets icon brightness
 * through it. It sets colors and contrast directly on the window, each guarded by the API levels
 * where the call exists or takes effect. reapplyStyle first resets the decor view's layout, either
 * edge-to-edge when styleApplied is true or back to visibilityFlags otherwise. It then replays the
 * stored style so the style wins.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Applies status and navigation bar styling to the activity window, with the controller chosen by
 * API level. The last style is kept so reapplyStyle can replay it.
 */
public final class PlatformPlugin {
    public final Activity activity;
    public final DialogHelper platformChannel;
    public final BaseActivity platformPluginDelegate;
    public int visibilityFlags;
    public SystemBarStyle currentTheme;
    /**
     * When true, reapplyStyle lays the window out behind the bars instead of restoring
     * visibilityFlags; it starts false.
     */
    public boolean styleApplied = false;

    public PlatformPlugin(BaseActivity activity, DialogHelper platformChannel, BaseActivity platformPluginDelegate) {
        // The listener is built with this before any field is set, and is then installed on
        // platformChannel.listener.
        BaseDecoder listener = new BaseDecoder(26, this);
        this.activity = activity;
        this.platformChannel = platformChannel;
        platformChannel.listener = listener;
        this.platformPluginDelegate = platformPluginDelegate;
        // Initial flags, stable plus fullscreen layout, restored by reapplyStyle while
        // styleApplied is false.
        this.visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    public final void applyStyle(SystemBarStyle style) {
        Window window = this.activity.getWindow();
        // Called for its side effect of making sure the decor view exists before the controllers
        // use the window.
        window.getDecorView();
        // API 35 and up use InsetsAppearanceController, 30 to 34 SystemBarsController, and older
        // devices LegacyBarAppearanceController, all through the RuntimeUtils type.
        RuntimeUtils controller = Build.VERSION.SDK_INT >= 35 ? new InsetsAppearanceController(window) : Build.VERSION.SDK_INT >= 30 ? new SystemBarsController(window) : new LegacyBarAppearanceController(window);
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30, bar colors only take effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // and the translucent status and navigation flags cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        int statusBarBrightness = style.statusBarBrightness;
        // 0 leaves the icons as they are. Ordinal 0 sets dark bars, 1 sets light bars, and any
        // other value is ignored.
        if (statusBarBrightness != 0) {
            // Example: brightness 2 gives ordinal 1 and light status bars, which draw dark icons;
            // brightness 1 gives ordinal 0 and light icons.
            int statusBarOrdinal = statusBarBrightness - 1;
            if (statusBarOrdinal == 0) {
                controller.setLightStatusBars(false);
            } else if (statusBarOrdinal == 1) {
                controller.setLightStatusBars(true);
            }
        }
        Integer statusColor = style.statusBarColor;
        // Bar colors are skipped on API 35 and up.
        if (statusColor != null && Build.VERSION.SDK_INT < 35) {
            window.setStatusBarColor(statusColor.intValue());
        }
        Boolean statusContrast = style.statusBarContrastEnforced;
        // Contrast enforcement exists from API 29, so older devices skip it.
        if (statusContrast != null && Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(statusContrast.booleanValue());
        }
        // Navigation-bar brightness and color are applied only from API 26; below that both are
        // skipped.
        if (Build.VERSION.SDK_INT >= 26) {
            int navigationBarBrightness = style.navigationBarBrightness;
            if (navigationBarBrightness != 0) {
                // Same mapping as the status bar: 1 means dark bars, 2 light bars, and 0 or any
                // other value makes no change.
                int navigationBarOrdinal = navigationBarBrightness - 1;
                if (navigationBarOrdinal == 0) {
                    controller.setLightNavigationBars(false);
                } else if (navigationBarOrdinal == 1) {
                    controller.setLightNavigationBars(true);
                }
            }
            Integer navigationColor = style.navigationBarColor;
            if (navigationColor != null && Build.VERSION.SDK_INT < 35) {
                window.setNavigationBarColor(navigationColor.intValue());
            }
        }
        Integer dividerColor = style.navigationBarDividerColor;
        // The divider color is applied only on API 28 through 34.
        if (dividerColor != null && Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
            window.setNavigationBarDividerColor(dividerColor.intValue());
        }
        Boolean navigationContrast = style.navigationBarContrastEnforced;
        if (navigationContrast != null && Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(navigationContrast.booleanValue());
        }
        // Stored after applying so reapplyStyle can replay it later.
        this.currentTheme = style;
    }

    public final void reapplyStyle() {
        // When styleApplied is true, legacy flags are cleared and the window lays out behind the
        // bars. Otherwise the stored flags are restored. The style is then replayed so it comes
        // last.
        if (this.styleApplied) {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
            if (Build.VERSION.SDK_INT >= 30) {
                // API 30 and up go edge-to-edge with setDecorFitsSystemWindows(false); older
                // devices use the hide-navigation and fullscreen layout flags instead.
                this.activity.getWindow().setDecorFitsSystemWindows(false);
            } else {
                this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            this.activity.getWindow().getDecorView().setSystemUiVisibility(this.visibilityFlags);
        }
        // With no style applied yet, only the layout flags change; applyStyle stores the same
        // style again, so currentTheme stays as it was.
        SystemBarStyle style = this.currentTheme;
        if (style != null) {
            applyStyle(style);
        }
    }
}
