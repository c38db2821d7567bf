// Stand-in for org.webrtc.EglRenderer (WebRTC EGL video renderer); draws nothing.
package org.webrtc;

import android.graphics.SurfaceTexture;
import java.util.concurrent.CountDownLatch;

public class EglRenderer implements VideoSink {
    public interface FrameListener {
    }

    public interface RenderListener {
    }

    public EglRenderer(String name) {
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, GlRectDrawer drawer) {
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
    }

    public void setLayoutAspectRatio(float ratio) {
    }

    public void release() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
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
