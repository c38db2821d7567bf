// Stand-in for org.webrtc.VideoSink (WebRTC frame consumer).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
