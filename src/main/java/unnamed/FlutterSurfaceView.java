/*
 * A SurfaceView that registers a FlutterSurfaceCallback on its holder at construction and can hand
 * its surface to the renderer.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/**
 * A surface the engine renders into once a renderer is attached and rendering is not paused.
 */
public final class FlutterSurfaceView extends SurfaceView {
    public FlutterRenderer flutterRenderer;
    public boolean paused;
    public boolean surfaceReady;

    public FlutterSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(new FlutterSurfaceCallback(this));
    }

    public final void connectSurface() {
        // flutterRenderer must be set first; if it is null this throws a NullPointerException.
        flutterRenderer.startRenderingToSurface(getHolder().getSurface(), false);
    }
}
