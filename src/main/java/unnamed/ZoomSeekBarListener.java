/*
 * On every progress change, including changes not made by the user, scales the bar position into
 * the camera's zoom steps and applies it.
 */
package unnamed;

import android.hardware.Camera;
import android.widget.SeekBar;

import com.tordatro.wero_new.WeroCameraActivity;

/**
 * Maps the camera screen's 0-100 zoom bar onto the camera's zoom range.
 */
public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final WeroCameraActivity activity;

    public ZoomSeekBarListener(WeroCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Camera camera = this.activity.camera;
        // With no camera yet, or with zoom unsupported, the change is dropped.
        if (camera == null) return;
        try {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) return;
            // Integer math: with a maximum zoom of 30, progress 50 gives 50*30/100 = 15 and
            // progress 99 gives 29, so only 100 reaches the maximum.
            params.setZoom(progress * params.getMaxZoom() / 100);
            camera.setParameters(params);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
