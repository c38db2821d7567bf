// Stand-in for org.webrtc.audio.AudioProcessingOptions (WebRTC audio settings); a type only.
package org.webrtc.audio;

public class AudioProcessingOptions {
}
