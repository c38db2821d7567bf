// Stand-in for com.cloudwebrtc.webrtc.utils.EglUtils (flutter_webrtc shared EGL context); there is no EGL here.
package com.cloudwebrtc.webrtc.utils;

import org.webrtc.EglBase;

public class EglUtils {
    public static EglBase.Context getRootEglBaseContext() {
        return null;
    }
}
