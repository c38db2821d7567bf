package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public DragTouchListener(FloatHolder floatHolder, FloatHolder floatHolder2, FloatHolder floatHolder3, CameraOverlayController cameraOverlayController, FloatHolder floatHolder4) {
        this.touchStartX = floatHolder;
        this.touchStartY = floatHolder2;
        this.originX = floatHolder3;
        this.dragTarget = cameraOverlayController;
        this.originY = floatHolder4;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        FloatHolder floatHolder = this.touchStartX;
        FloatHolder floatHolder2 = this.touchStartY;
        FloatHolder floatHolder3 = this.originX;
        CameraOverlayController cameraOverlayController = this.dragTarget;
        FloatHolder floatHolder4 = this.originY;
        // 0 = ACTION_DOWN remembers the start, 2 = ACTION_MOVE drags within the container
        if (actionMasked != 0) {
            if (actionMasked == 2) {
                // Positions are in dp: the raw pixel delta over density plus the origin. For
                // example, density 2, a 100 px move and origin 10 give 60. Max with zero keeps the
                // upper bound non-negative in small containers.
                cameraOverlayController.cameraX = CommonUtils.coerceIn((((event.getRawX() - floatHolder.value) / cameraOverlayController.density) + floatHolder3.value), 0.0f, Math.max(0.0f, ((cameraOverlayController.container.getWidth() / cameraOverlayController.density) - ((float) 40))));
                cameraOverlayController.cameraY = CommonUtils.coerceIn((((event.getRawY() - floatHolder2.value) / cameraOverlayController.density) + floatHolder4.value), 0.0f, Math.max(0.0f, ((cameraOverlayController.container.getHeight() / cameraOverlayController.density) - ((float) 30))));
                // The new position is applied right after both coordinates are updated.
                cameraOverlayController.layoutRemoteCamera();
            }
        } else {
            floatHolder.value = event.getRawX();
            floatHolder2.value = event.getRawY();
            floatHolder3.value = cameraOverlayController.cameraX;
            floatHolder4.value = cameraOverlayController.cameraY;
        }
        return true;
    }

    public final FloatHolder touchStartX;
    public final FloatHolder touchStartY;
    public final FloatHolder originX;
    public final CameraOverlayController dragTarget;
    public final FloatHolder originY;
}
