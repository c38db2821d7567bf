/*
 * Runs one camera setting change for a text button. It reads the current parameters, advances one
 * setting or starts a focus, and reports the result in a toast. Nothing happens when no camera is
 * open, and every call returns Unit.
 */
package unnamed;

import android.hardware.Camera;
import android.widget.Toast;

import com.tordatro.wero_new.WeroCameraActivity;

import java.util.List;

/**
 * The text buttons of the camera screen: kind 0 "Change Effect" steps through the colour effects,
 * 1 "Focus + TP" runs one auto-focus, 2 "Picture Size" steps through the picture sizes.
 */
public final class CameraSettingAction implements ValueSupplier {
    public final WeroCameraActivity activity;
    public final int kind;

    public CameraSettingAction(WeroCameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        WeroCameraActivity activity = this.activity;
        Camera camera = activity.camera;
        if (camera == null) return Unit.INSTANCE;
        Camera.Parameters params = camera.getParameters();
        switch (this.kind) {
            case 0: {
                List<String> effects = params.getSupportedColorEffects();
                if (effects == null || effects.isEmpty()) {
                    Toast.makeText(activity, "This camera has no effects.", Toast.LENGTH_SHORT).show();
                    break;
                }
                // An unknown current effect gives index -1, so the list starts from its first entry.
                String effect = effects.get((effects.indexOf(params.getColorEffect()) + 1) % effects.size());
                params.setColorEffect(effect);
                // The toast shows only when the camera accepted the new parameters.
                if (apply(camera, params)) {
                    Toast.makeText(activity, effect, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                try {
                    // A focus start that the camera refuses is dropped silently.
                    camera.autoFocus(new CameraAutoFocusListener());
                } catch (RuntimeException ignored) {
                }
                break;
            default: {
                List<Camera.Size> sizes = params.getSupportedPictureSizes();
                if (sizes == null || sizes.isEmpty()) {
                    Toast.makeText(activity, "This camera has no picture sizes.", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Camera.Size equality compares width and height, so the current size is found in
                // the list. For example, with sizes 640x480 and 1280x720, 640x480 steps to
                // 1280x720 and back again.
                Camera.Size size = sizes.get((sizes.indexOf(params.getPictureSize()) + 1) % sizes.size());
                params.setPictureSize(size.width, size.height);
                if (apply(camera, params)) {
                    Toast.makeText(activity, size.width + " x " + size.height, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    // A rejected parameter set leaves the camera as it was.
    private static boolean apply(Camera camera, Camera.Parameters params) {
        try {
            camera.setParameters(params);
            return true;
        } catch (RuntimeException exception) {
            return false;
        }
    }
}
