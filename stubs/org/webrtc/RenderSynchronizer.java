// Stand-in for org.webrtc.RenderSynchronizer (WebRTC vsync helper); only the library's lambda bodies the app calls.
package org.webrtc;

public class RenderSynchronizer {
    public static void a(RenderSynchronizer synchronizer) {
    }

    public static void b(RenderSynchronizer synchronizer, long frameTimeNanos) {
    }

    public static void c(RenderSynchronizer synchronizer) {
    }
}
