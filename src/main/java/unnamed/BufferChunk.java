/*
 * Holds a byte buffer with its size and a timestamp; all three final fields are set only by the
 * constructor.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferChunk {
    public final ByteBuffer buffer;
    public final int size;
    public final long timestamp;

    public BufferChunk(long timestamp, ByteBuffer buffer, int size) {
        this.buffer = buffer;
        this.size = size;
        this.timestamp = timestamp;
    }
}
