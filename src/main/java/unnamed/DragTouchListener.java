/*
 * Lets the user drag the remote camera overlay with a finger. On ACTION_DOWN it records the raw
 * touch point and the controller's current camera position in shared FloatRef holders. On
 * ACTION_MOVE it turns the raw pixel delta into density-independent units, adds it to the recorded
 * start, clamps the result to the container and asks the controller to lay the camera out again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public DragTouchListener(FloatRef startRawX, FloatRef startRawY, FloatRef startCameraX, CameraOverlayController cameraOverlayController, FloatRef startCameraY) {
        this.startRawX = startRawX;
        this.startRawY = startRawY;
        this.startCameraX = startCameraX;
        this.dragTarget = cameraOverlayController;
        this.startCameraY = startCameraY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        FloatRef startRawX = this.startRawX;
        FloatRef startRawY = this.startRawY;
        FloatRef startCameraX = this.startCameraX;
        CameraOverlayController cameraOverlayController = this.dragTarget;
        FloatRef startCameraY = this.startCameraY;
        // ACTION_DOWN remembers the start, ACTION_MOVE drags within the container
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                // Example with density 2: a 100 px move right from a start of 10 gives 10 + 50 =
                // 60, clamped to 0..(container width / density - 40); a container narrower than 40
                // units makes the upper bound 0, pinning the camera at 0.
                cameraOverlayController.cameraX = CommonUtils.coerceIn((((event.getRawX() - startRawX.value) / cameraOverlayController.density) + startCameraX.value), 0.0f, Math.max(0.0f, ((cameraOverlayController.container.getWidth() / cameraOverlayController.density) - ((float) 40))));
                cameraOverlayController.cameraY = CommonUtils.coerceIn((((event.getRawY() - startRawY.value) / cameraOverlayController.density) + startCameraY.value), 0.0f, Math.max(0.0f, ((cameraOverlayController.container.getHeight() / cameraOverlayController.density) - ((float) 30))));
                cameraOverlayController.layoutRemoteCamera();
            }
        } else {
            startRawX.value = event.getRawX();
            startRawY.value = event.getRawY();
            startCameraX.value = cameraOverlayController.cameraX;
            startCameraY.value = cameraOverlayController.cameraY;
        }
        // Every event is consumed, including the down, so the view keeps getting the rest of the
        // gesture.
        return true;
    }

    public final FloatRef startRawX;
    public final FloatRef startRawY;
    public final FloatRef startCameraX;
    public final CameraOverlayController dragTarget;
    public final FloatRef startCameraY;
}
