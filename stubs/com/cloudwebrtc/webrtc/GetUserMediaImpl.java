// Stand-in for com.cloudwebrtc.webrtc.GetUserMediaImpl (flutter_webrtc capture); only the library's lambda bodies the app calls.
package com.cloudwebrtc.webrtc;

import com.cloudwebrtc.webrtc.utils.Callback;
import java.util.ArrayList;

public class GetUserMediaImpl {
    public static void a(GetUserMediaImpl impl, Integer requestCode, Runnable runnable) {
    }

    public static void b(ArrayList requests, Callback resultCallback, Callback errorCallback, String[] permissions, int[] grantResults) {
    }
}
