/*
 * Legacy camera auto-focus callback that ignores every result, success or failure.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraAutoFocusListener implements Camera.AutoFocusCallback {
    @Override
    public final void onAutoFocus(final boolean success, final Camera camera) {
    }
}
