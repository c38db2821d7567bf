// Stand-in for org.webrtc.EglBase (WebRTC EGL wrapper); only the config constant and the context type.
package org.webrtc;

public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    interface Context {
    }
}
