// Stand-in for org.webrtc.audio.JavaAudioDeviceModule (WebRTC audio device); no audio device behind it.
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public boolean recording;

    public void requestStopRecording() {
        recording = false;
    }

    public void prewarmRecording(AudioProcessingOptions options) {
        recording = true;
    }
}
