/*
 * Immutable value describing an audio format by sample width, rate, channel count and a format
 * string, with equality, hashing and text built from all four fields.
 */
package unnamed;

public final class RendererAudioFormat {
    public final String commonFormat;
    public final int numberOfChannels;
    public final int bitsPerSample;
    public final int sampleRate;

    /**
     * Parameters come in the order format, bits, rate, channels, unlike the field order used
     * elsewhere.
     */
    public RendererAudioFormat(String format, int bits, int rate, int channels) {
        bitsPerSample = bits;
        sampleRate = rate;
        numberOfChannels = channels;
        commonFormat = format;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof RendererAudioFormat format &&
                bitsPerSample == format.bitsPerSample &&
                sampleRate == format.sampleRate &&
                numberOfChannels == format.numberOfChannels &&
                commonFormat.equals(format.commonFormat)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order bits, rate, channels, format with a multiplier of 31,
        // covering the same fields equals compares.
        int result = Integer.hashCode(bitsPerSample);
        result = result * 31 + Integer.hashCode(sampleRate);
        result = result * 31 + Integer.hashCode(numberOfChannels);
        return result * 31 + commonFormat.hashCode();
    }

    @Override
    public final String toString() {
        return "RendererAudioFormat(bitsPerSample=" + bitsPerSample + ", sampleRate=" + sampleRate + ", numberOfChannels=" + numberOfChannels + ", commonFormat=" + commonFormat + ")";
    }
}
