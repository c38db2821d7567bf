// Stand-in for com.cloudwebrtc.webrtc.utils.AnyThreadSink (flutter_webrtc event sink wrapper); only the library's lambda bodies the app calls.
package com.cloudwebrtc.webrtc.utils;

public class AnyThreadSink {
    public static void a(AnyThreadSink sink, Object event) {
    }

    public static void b(AnyThreadSink sink, String code, String message, Object details) {
    }
}
