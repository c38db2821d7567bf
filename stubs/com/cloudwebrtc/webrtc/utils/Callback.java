// Stand-in for com.cloudwebrtc.webrtc.utils.Callback (flutter_webrtc callback type).
package com.cloudwebrtc.webrtc.utils;

public interface Callback {
    void invoke(Object... args);
}
