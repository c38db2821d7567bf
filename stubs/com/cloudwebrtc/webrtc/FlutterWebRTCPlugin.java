// Stand-in for com.cloudwebrtc.webrtc.FlutterWebRTCPlugin (flutter_webrtc plugin); its tracks live in plain maps.
package com.cloudwebrtc.webrtc;

import java.util.HashMap;
import java.util.Map;
import org.webrtc.MediaStreamTrack;

public class FlutterWebRTCPlugin {
    // Set when the plugin attaches; null before that.
    public static FlutterWebRTCPlugin sharedSingleton;

    public final Map<String, LocalTrack> localTracks = new HashMap<>();
    public final Map<String, MediaStreamTrack> remoteTracks = new HashMap<>();

    public LocalTrack getLocalTrack(String trackId) {
        return localTracks.get(trackId);
    }

    public MediaStreamTrack getRemoteTrack(String trackId) {
        return remoteTracks.get(trackId);
    }
}
