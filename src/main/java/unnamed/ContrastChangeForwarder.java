/*
 * Forwards every system contrast change to the stored accessibility bridge by calling its l
 * method; the new contrast value itself is not passed on.
 */
package unnamed;

import android.app.UiModeManager;

public final class ContrastChangeForwarder implements UiModeManager.ContrastChangeListener {
    public final io.flutter.view.AccessibilityBridge bridge;

    public ContrastChangeForwarder(io.flutter.view.AccessibilityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onContrastChanged(float contrast) {
        this.bridge.l();
    }
}
