// Stand-in for org.webrtc.VideoSource (WebRTC capture source); only the library's lambda bodies the app calls.
package org.webrtc;

public class VideoSource {
    public static void b(VideoSource source, VideoFrame frame) {
    }

    public static void c(VideoSource source, VideoFrame frame) {
    }
}
