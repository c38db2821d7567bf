/*
 * Handles the camera screen's image buttons and the capture callback. A click reads the activity's
 * current camera and acts by kind. For a capture, this same object is handed to takePicture, so
 * the JPEG comes back to onPictureTaken. The capture and flash branches do nothing when no camera
 * is open.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.tordatro.wero_new.WeroCameraActivity;

import java.util.List;

/**
 * The image buttons of the camera screen. kind 0 takes a picture and also receives its JPEG,
 * 1 cycles the flash mode, 2 switches between the back and front camera.
 */
public final class CameraButtonListener implements View.OnClickListener, Camera.PictureCallback {
    public final WeroCameraActivity activity;
    public final int kind;

    public CameraButtonListener(WeroCameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WeroCameraActivity activity = this.activity;
        Camera camera = activity.camera;
        switch (this.kind) {
            case 0:
                // capturing is set and the controls are disabled before the call, so a second tap
                // cannot start another capture. If takePicture throws, handleCaptureFailure takes
                // over.
                if (camera == null || activity.capturing) return;
                activity.capturing = true;
                activity.setControlsEnabled(false);
                try {
                    camera.takePicture(null, null, this);
                } catch (RuntimeException exception) {
                    activity.handleCaptureFailure();
                }
                return;
            case 1: {
                if (camera == null) return;
                Camera.Parameters params = camera.getParameters();
                List<String> supported = params.getSupportedFlashModes();
                if (supported == null || supported.isEmpty()) {
                    Toast.makeText(activity, "This camera has no flash.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // off -> auto -> on -> off, skipping the modes the camera does not offer.
                List<String> cycle = CollectionsKt.listOf(
                        Camera.Parameters.FLASH_MODE_OFF,
                        Camera.Parameters.FLASH_MODE_AUTO,
                        Camera.Parameters.FLASH_MODE_ON);
                // A mode outside the list gives -1, so the first step lands on off. For example,
                // from auto with only off and on supported, step 1 tries on and takes it; from on,
                // step 1 wraps to off. Stepping through the whole list means the current mode is
                // tried last.
                int current = cycle.indexOf(activity.flashMode);
                for (int step = 1; step <= cycle.size(); step++) {
                    String mode = cycle.get((current + step) % cycle.size());
                    if (!supported.contains(mode)) continue;
                    params.setFlashMode(mode);
                    try {
                        // If the camera rejects the mode, flashMode and the icon keep their old
                        // state.
                        camera.setParameters(params);
                    } catch (RuntimeException exception) {
                        return;
                    }
                    activity.flashMode = mode;
                    activity.updateFlashIcon(mode);
                    return;
                }
                return;
            }
            default:
                // openCamera falls back to the other side and corrects frontFacing when the
                // requested side is absent.
                activity.frontFacing = !activity.frontFacing;
                // The open camera is released before the other side is opened.
                activity.releaseCamera();
                activity.openCamera();
        }
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // RequestTask 6 writes the JPEG off the UI thread and hands the outcome to RequestTask 7.
        new Thread(new RequestTask(this.activity, this.activity.outputUri, data, 6)).start();
    }
}
