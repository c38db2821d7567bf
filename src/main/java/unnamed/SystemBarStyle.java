/*
 * Immutable bundle of status-bar and navigation-bar settings, fixed in the constructor and read
 * through public final fields. The boxed types let a caller pass null for any colour or flag. The
 * two int brightness fields cannot be null, so they use the encoding above, where 0 marks "unset"
 * apart from either real choice.
 */
package unnamed;

/**
 * A system-bar style. Brightness is 0 when unset, otherwise ordinal + 1 (1 dark, 2 light); a null
 * colour or flag leaves that setting alone.
 */
public final class SystemBarStyle {
    public final int statusBarBrightness;
    public final Integer statusBarColor;
    public final Boolean statusBarContrastEnforced;
    public final int navigationBarBrightness;
    public final Integer navigationBarColor;
    /**
     * Only the navigation bar has a divider colour. The status bar has no matching field.
     */
    public final Integer navigationBarDividerColor;
    public final Boolean navigationBarContrastEnforced;

    public SystemBarStyle(int statusBarBrightness, Integer statusBarColor, Boolean statusBarContrastEnforced, int navigationBarBrightness, Integer navigationBarColor, Integer navigationBarDividerColor, Boolean navigationBarContrastEnforced) {
        this.statusBarBrightness = statusBarBrightness;
        this.statusBarColor = statusBarColor;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarBrightness = navigationBarBrightness;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
    }
}
