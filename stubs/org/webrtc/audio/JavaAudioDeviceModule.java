// Stand-in for org.webrtc.audio.JavaAudioDeviceModule (WebRTC audio device); no audio device behind it.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public void requestStopRecording() {
    }

    public void prewarmRecording(AudioProcessingOptions options) {
    }
}
