// Stand-in for com.cloudwebrtc.webrtc.video.LocalVideoTrack (flutter_webrtc local camera track); keeps its frame processors.
package com.cloudwebrtc.webrtc.video;

import com.cloudwebrtc.webrtc.LocalTrack;
import java.util.ArrayList;
import java.util.List;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

public class LocalVideoTrack extends LocalTrack {
    public interface ExternalVideoFrameProcessing {
        VideoFrame onFrame(VideoFrame frame);
    }

    /**
     * Only stored: no frames run through these processors, as they do in the library.
     */
    public final List<ExternalVideoFrameProcessing> processors = new ArrayList<>();

    public LocalVideoTrack(VideoTrack track) {
        super(track);
    }

    public void addProcessor(ExternalVideoFrameProcessing processor) {
        processors.add(processor);
    }

    public void removeProcessor(ExternalVideoFrameProcessing processor) {
        processors.remove(processor);
    }
}
