// Stand-in for com.cloudwebrtc.webrtc.audio.AudioSwitchManager (flutter_webrtc audio routing); only the library's lambda bodies the app calls.
package com.cloudwebrtc.webrtc.audio;

import java.util.List;

public class AudioSwitchManager {
    // Picks no device: the real selection runs in the library.
    public static Object c(List devices, Object selected) {
        return null;
    }

    public static void d(AudioSwitchManager manager, Class deviceClass) {
    }
}
