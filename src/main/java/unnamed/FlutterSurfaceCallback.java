/*
 * Relays SurfaceHolder lifecycle events to the host FlutterSurfaceView's renderer. Creation and
 * destruction first record surfaceReady on the host. Then, only when a renderer is attached and
 * the host is not paused, the surface is connected, resized through JNI, or stopped.
 */
package unnamed;

import android.view.SurfaceHolder;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class FlutterSurfaceCallback
implements SurfaceHolder.Callback {
    public final FlutterSurfaceView host;

    public FlutterSurfaceCallback(FlutterSurfaceView flutterSurfaceView) {
        this.host = flutterSurfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FlutterSurfaceView flutterSurfaceView = this.host;
        FlutterRenderer flutterRenderer = flutterSurfaceView.flutterRenderer;
        if (flutterRenderer == null) return;
        if (flutterSurfaceView.paused) {
            return;
        }
        if (flutterRenderer != null) {
            // The new pixel size goes straight to the engine; format is not used.
            flutterRenderer.flutterJNI.onSurfaceChanged(width, height);
            return;
        }
        CommonUtils.failIllegalStateMessage("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        FlutterSurfaceView flutterSurfaceView = this.host;
        // Recorded before the early returns so the flag tracks the surface even while no renderer
        // is attached or the view is paused.
        flutterSurfaceView.surfaceReady = true;
        if (flutterSurfaceView.flutterRenderer == null) return;
        if (flutterSurfaceView.paused) {
            return;
        }
        flutterSurfaceView.connectSurface();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        FlutterSurfaceView flutterSurfaceView = this.host;
        // Cleared first for the same reason, before any renderer check.
        flutterSurfaceView.surfaceReady = false;
        FlutterRenderer flutterRenderer = flutterSurfaceView.flutterRenderer;
        if (flutterRenderer == null) return;
        if (flutterSurfaceView.paused) {
            return;
        }
        if (flutterRenderer != null) {
            flutterRenderer.stopRenderingToSurface();
            return;
        }
        CommonUtils.failIllegalStateMessage("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
    }
}
