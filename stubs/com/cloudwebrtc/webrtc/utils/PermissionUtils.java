// Stand-in for com.cloudwebrtc.webrtc.utils.PermissionUtils (flutter_webrtc permission helper); only its result callback type.
package com.cloudwebrtc.webrtc.utils;

public final class PermissionUtils {
    public interface Callback {
        void invoke(String[] permissions, int[] grantResults);
    }
}
