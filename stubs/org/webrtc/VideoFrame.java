// Stand-in for org.webrtc.VideoFrame (WebRTC frame); size and rotation only, no pixel data.
package org.webrtc;

public class VideoFrame {
    public interface I420Buffer {
    }

    public final int width;
    public final int height;
    public final int rotation;

    public VideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
