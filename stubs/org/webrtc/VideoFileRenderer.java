// Stand-in for org.webrtc.VideoFileRenderer (WebRTC file sink); only the library's lambda bodies the app calls.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public class VideoFileRenderer {
    public static void a(VideoFileRenderer renderer, VideoFrame frame) {
    }

    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
    }

    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
    }
}
