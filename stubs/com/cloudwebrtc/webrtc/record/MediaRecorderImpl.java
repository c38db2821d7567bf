// Stand-in for com.cloudwebrtc.webrtc.record.MediaRecorderImpl (flutter_webrtc recorder); only the library's lambda body the app calls.
package com.cloudwebrtc.webrtc.record;

public class MediaRecorderImpl {
    public static void a(MediaRecorderImpl recorder, Runnable runnable) {
    }
}
