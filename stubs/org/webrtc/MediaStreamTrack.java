// Stand-in for org.webrtc.MediaStreamTrack (WebRTC track base).
package org.webrtc;

public class MediaStreamTrack {
}
