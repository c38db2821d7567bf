// Stand-in for org.webrtc.JavaI420Buffer (WebRTC buffer); only the release lambda the app calls.
package org.webrtc;

import java.nio.ByteBuffer;

public class JavaI420Buffer {
    public static void a(ByteBuffer buffer) {
    }
}
