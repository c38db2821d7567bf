// Stand-in for org.webrtc.YuvConverter (WebRTC GL converter); only the release lambda the app calls.
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvConverter {
    public static void a(ByteBuffer buffer) {
    }
}
