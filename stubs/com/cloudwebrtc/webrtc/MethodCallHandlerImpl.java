// Stand-in for com.cloudwebrtc.webrtc.MethodCallHandlerImpl (flutter_webrtc channel handler); only the library's lambda bodies the app calls.
package com.cloudwebrtc.webrtc;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.Callback;
import java.util.ArrayList;
import org.webrtc.VideoTrack;

public class MethodCallHandlerImpl {
    public static void a(MethodCallHandlerImpl handler, String path, String trackId, VideoTrack track, String label) {
    }

    public static void b(AnyThreadResult result) {
    }

    public static void c(ArrayList requests, Callback resultCallback, Callback errorCallback, String[] permissions, int[] grantResults) {
    }

    public static void d(AnyThreadResult result) {
    }

    public static void g(AnyThreadResult result) {
    }
}
