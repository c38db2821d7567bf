// Stand-in for com.cloudwebrtc.webrtc.utils.AnyThreadResult (flutter_webrtc result wrapper); only the library's lambda bodies the app calls.
package com.cloudwebrtc.webrtc.utils;

public class AnyThreadResult {
    public static void a(AnyThreadResult result, Object value) {
    }

    public static void b(AnyThreadResult result, String code, String message, Object details) {
    }
}
