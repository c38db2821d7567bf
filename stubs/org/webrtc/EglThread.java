// Stand-in for org.webrtc.EglThread (WebRTC render thread); only the library's lambda bodies the app calls.
package org.webrtc;

public class EglThread {
    public static void c(EglThread thread) {
    }

    public static void d(EglThread thread) {
    }
}
