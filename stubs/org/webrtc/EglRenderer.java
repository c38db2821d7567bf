// Stand-in for org.webrtc.EglRenderer (WebRTC EGL video renderer); draws nothing, records what it is asked to do.
package org.webrtc;

import android.graphics.SurfaceTexture;
import java.util.concurrent.CountDownLatch;

public class EglRenderer implements VideoSink {
    public interface FrameListener {
    }

    public interface RenderListener {
    }

    public final String name;
    public boolean initialized;
    public boolean released;
    public SurfaceTexture surface;
    public float layoutAspectRatio;
    public int framesReceived;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, GlRectDrawer drawer) {
        this.initialized = true;
        this.released = false;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        this.surface = surfaceTexture;
    }

    public void setLayoutAspectRatio(float ratio) {
        this.layoutAspectRatio = ratio;
    }

    public void release() {
        this.released = true;
        this.initialized = false;
        this.surface = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (initialized) {
            framesReceived++;
        }
    }

    // Library-internal lambda bodies; only dead trampolines call them.
    public static void a(EglRenderer renderer, Runnable runnable) {
    }

    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
    }

    public static void d(EglRenderer renderer, CountDownLatch latch) {
    }

    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
    }
}
