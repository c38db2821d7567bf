// Stand-in for org.webrtc.GlRectDrawer (WebRTC GL drawer); a token passed to EglRenderer.init.
package org.webrtc;

public class GlRectDrawer {
}
