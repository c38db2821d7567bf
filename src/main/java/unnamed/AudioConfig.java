/*
 * Holds a sample rate and a channel count, both fixed at construction.
 */
package unnamed;

public final class AudioConfig {
    public final int sampleRate;
    public final int channelCount;

    public AudioConfig(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
