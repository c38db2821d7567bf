/*
 * Runnable that hands a ByteBuffer to one of two release routines picked by kind. Kind 0 goes to
 * JavaI420Buffer.a, and every other kind goes to YuvConverter.a.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.YuvConverter;

public final class BufferReleaseTask implements Runnable {
    public final int kind;
    public final ByteBuffer buffer;

    public BufferReleaseTask(ByteBuffer buffer, int kind) {
        this.kind = kind;
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ByteBuffer byteBuffer = this.buffer;
        switch (i) {
            case 0:
                JavaI420Buffer.a(byteBuffer);
                return;
            default:
                YuvConverter.a(byteBuffer);
                return;
        }
    }
}
