/*
 * InsetsImpl backed by one WindowInsets object. Each getter reads the platform object at call time
 * and copies its four edges into a SystemInsets. The gesture, tappable and type-mask getters all
 * reuse the system-window or stable values, whatever mask they are given.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Insets read from a platform WindowInsets.
 */
public class WindowInsetsCompatImpl extends InsetsImpl {
    public final WindowInsets platformInsets;

    public WindowInsetsCompatImpl(InsetsHolder holder, WindowInsets platformInsets) {
        super(holder);
        this.platformInsets = platformInsets;
    }

    @Override
    public SystemInsets getInsets() {
        WindowInsets insets = this.platformInsets;
        // Arguments go in the order left, top, right, bottom.
        return SystemInsets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    @Override
    public SystemInsets getStableInsets() {
        WindowInsets insets = this.platformInsets;
        return SystemInsets.of(insets.getStableInsetLeft(), insets.getStableInsetTop(), insets.getStableInsetRight(), insets.getStableInsetBottom());
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public boolean isRound() {
        return this.platformInsets.isRound();
    }

    // Before API 29 the gesture and tappable areas are the system window insets.
    public SystemInsets getMandatorySystemGestureInsets() {
        return getInsets();
    }

    public SystemInsets getSystemGestureInsets() {
        return getInsets();
    }

    public SystemInsets getTappableElementInsets() {
        return getInsets();
    }

    /**
     * Empty body: getStableInsets always reads platformInsets, so a value passed here is not kept.
     */
    public void setStableInsets(SystemInsets insets) {
    }

    // Only the system window insets are known here, whatever the type mask.
    public SystemInsets getInsets(int typeMask) {
        return getInsets();
    }

    /**
     * Ignoring visibility maps to the stable insets, whatever typeMask says.
     */
    public SystemInsets getInsetsIgnoringVisibility(int typeMask) {
        return getStableInsets();
    }
}
