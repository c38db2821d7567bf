// Stand-in for io.flutter.embedding.engine.renderer.FlutterRenderer (draws the engine's frames into a surface); forwards to its FlutterJNI stand-in.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI a;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.a = flutterJNI;
    }

    public void startRenderingToSurface(Surface surface, boolean keepCurrentSurface) {
        a.onSurfaceCreated(surface);
    }

    /** Stops rendering to the surface. */
    public void j() {
        a.onSurfaceDestroyed();
    }
}
