/*
 * Holds the buffers and noise transformer for 16-bit PCM audio. The constructor points the input
 * at a shared empty buffer and allocates two 512-element scratch arrays. configure must run before
 * outputBuffer or noiseProcessor are used. It stores the format, builds the transformer and sizes
 * the output buffer from the platform's minimum track buffer for that rate and channel count.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.paramsen.noise.NoiseNativeBridge;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AudioPipeline {
    /**
     * A zero-capacity direct buffer in native byte order, shared by every instance as the input
     * before any data arrives.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    public AudioConfig audioFormat;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;
    public NoiseTransformer noiseProcessor;
    public int outputOffset;
    public final float[] floatBuffer;
    public float[] floatScratch;
    public final short[] shortScratch;

    public AudioPipeline() {
        ByteBuffer emptyBuffer = EMPTY_BUFFER;
        emptyBuffer.getClass();
        this.inputBuffer = emptyBuffer;
        this.shortScratch = new short[512];
        this.floatBuffer = new float[512];
    }

    public final void configure(AudioConfig audioFormat) {
        audioFormat.getClass();
        this.audioFormat = audioFormat;
        // The transformer gets a 512-point real config, the same length as the scratch arrays.
        this.noiseProcessor = new NoiseTransformer(NoiseNativeBridge.INSTANCE.realConfig(512));
        int channelCount = audioFormat.channelCount;
        int bytesPerFrame = channelCount * 2;
        int sampleRate = audioFormat.sampleRate;
        // One channel maps to the mono mask and two to the stereo mask; any other count passes 0.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelCount != 1 ? channelCount != 2 ? 0 : AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // On ERROR_BAD_VALUE the code skips allocation and fails with "Check failed.", so
        // outputBuffer keeps its previous value.
        if (minBufferSize != AudioTrack.ERROR_BAD_VALUE) {
            long rate = sampleRate;
            // At 48000 Hz stereo (4 bytes per frame) the other two arguments are 1440*4 = 5760 (30
            // ms of frames) and max(minBufferSize, 24000*4 = 96000) (500 ms). The coerceIn result
            // is rounded down to whole frames, and 4096 bytes are added.
            ByteBuffer buffer = ByteBuffer.allocate(CommonUtils.coerceIn(minBufferSize * 4, (int) (30000L * rate / 1000000L) * bytesPerFrame,
                    (int) Math.max(minBufferSize, 500000L * rate / 1000000L * bytesPerFrame)) / bytesPerFrame * bytesPerFrame + 4096);
            buffer.getClass();
            this.outputBuffer = buffer;
            return;
        }
        CommonUtils.failIllegalStateMessage("Check failed.");
    }
}
