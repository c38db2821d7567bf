// Stand-in for io.flutter.embedding.engine.renderer.FlutterRenderer (draws the engine's frames into a surface); no engine frames exist here.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public FlutterJNI flutterJNI;

    public void startRenderingToSurface(Surface surface, boolean keepCurrentSurface) {
    }

    /** Stops rendering to the surface. */
    public void stopRenderingToSurface() {
    }
}
