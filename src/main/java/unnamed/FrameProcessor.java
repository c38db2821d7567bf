/*
 * Applies a colour effect to local camera frames. onFrame reads value once and converts the frame
 * to I420. It then copies the Y, U and V planes into a new buffer through apply, which maps each
 * byte by effect and plane. A value of 0 passes frames through untouched, and reset sets it back
 * to 0.
 */
package unnamed;

import com.cloudwebrtc.webrtc.video.LocalVideoTrack;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

/** The colour effect on the local camera: value 0 none, 1 grey, 2 sepia, 3 negative, 4 high contrast. */
public final class FrameProcessor implements LocalVideoTrack.ExternalVideoFrameProcessing {
    public int value;

    public final void reset() {
        this.value = 0;
    }

    @Override
    public final VideoFrame onFrame(VideoFrame frame) {
        // Read once, so a change in the middle of a frame cannot mix two effects within that
        // frame.
        int effect = this.value;
        if (effect == 0) {
            return frame;
        }
        VideoFrame.I420Buffer src = frame.getBuffer().toI420();
        int width = src.getWidth();
        int height = src.getHeight();
        // Chroma planes are half size, rounded up: a 641x481 frame has 321x241 U and V samples.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
        copyPlane(src.getDataY(), src.getStrideY(), out.getDataY(), out.getStrideY(), width, height, effect, 0);
        copyPlane(src.getDataU(), src.getStrideU(), out.getDataU(), out.getStrideU(), chromaWidth, chromaHeight, effect, 1);
        copyPlane(src.getDataV(), src.getStrideV(), out.getDataV(), out.getStrideV(), chromaWidth, chromaHeight, effect, 2);
        // The converted source buffer is released once it has been copied. The new frame keeps the
        // original rotation and timestamp.
        src.release();
        return new VideoFrame(out, frame.getRotation(), frame.getTimestampNs());
    }

    // plane: 0 Y, 1 U, 2 V
    private static void copyPlane(ByteBuffer from, int fromStride, ByteBuffer to, int toStride, int width, int height, int effect, int plane) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strides can exceed the width, so rows are addressed by stride. The & 0xff turns
                // the signed byte into a value from 0 to 255.
                int v = from.get(y * fromStride + x) & 0xff;
                to.put(y * toStride + x, (byte) apply(v, effect, plane));
            }
        }
    }

    private static int apply(int v, int effect, int plane) {
        switch (effect) {
            case 1:
                // Neutral chroma of 128 removes colour, while luma is kept.
                return plane == 0 ? v : 128;
            case 2:
                // A fixed brown tint over the grey picture.
                return plane == 0 ? v : plane == 1 ? 108 : 148;
            case 3:
                // Every plane is inverted: luma 200 becomes 55, and chroma is mirrored around 128.
                return 255 - v;
            default:
                // Every effect above 3 lands here. Luma is stretched around 128 by a factor of two
                // and clamped, so 160 becomes 192 and 200 becomes 255; chroma is kept.
                return plane == 0 ? Math.max(0, Math.min(255, (v - 128) * 2 + 128)) : v;
        }
    }
}
