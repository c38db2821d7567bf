package unnamed;

import android.view.SurfaceHolder;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/**
 * Forwards surface lifecycle events to the renderer. Events are ignored while there is no renderer
 * or while rendering is paused.
 */
public final class FlutterSurfaceCallback
implements SurfaceHolder.Callback {
    public final SurfaceRenderer host;

    public FlutterSurfaceCallback(SurfaceRenderer surfaceRenderer) {
        this.host = surfaceRenderer;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceRenderer surfaceRenderer = this.host;
        FlutterRenderer flutterRenderer = surfaceRenderer.flutterRenderer;
        if (flutterRenderer == null) return;
        if (surfaceRenderer.paused) {
            return;
        }
        if (flutterRenderer != null) {
            flutterRenderer.flutterJNI.onSurfaceChanged(width, height);
            return;
        }
        OptionIndex.failIllegalStateMessage("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        SurfaceRenderer surfaceRenderer = this.host;
        // Readiness is recorded before the early returns, so a renderer attached later can see
        // that the surface exists.
        surfaceRenderer.surfaceReady = true;
        if (surfaceRenderer.flutterRenderer == null) return;
        if (surfaceRenderer.paused) {
            return;
        }
        surfaceRenderer.connectSurface();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceRenderer surfaceRenderer = this.host;
        // Cleared first so the flag matches the surface even when no disconnect happens.
        surfaceRenderer.surfaceReady = false;
        FlutterRenderer flutterRenderer = surfaceRenderer.flutterRenderer;
        if (flutterRenderer == null) return;
        if (surfaceRenderer.paused) {
            return;
        }
        if (flutterRenderer != null) {
            flutterRenderer.stopRenderingToSurface();
            return;
        }
        OptionIndex.failIllegalStateMessage("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
    }
}
