/*
 * Gives direct access to the stream's internal buffer; only its first size() bytes hold written
 * data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * The output of StandardMessageCodec, read without a copy.
 */
public final class MessageWriter extends ByteArrayOutputStream {
    public final byte[] buffer() {
        return this.buf;
    }
}
