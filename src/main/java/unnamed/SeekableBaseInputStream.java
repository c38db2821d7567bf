/*
 * Wraps another stream and keeps position as the running count of bytes read or skipped through
 * this wrapper; reads and skips made directly on the wrapped stream are not counted.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** An input stream that counts the bytes it has passed in position. */
public class SeekableBaseInputStream extends InputStream {
    public final InputStream stream;
    public int position;

    public SeekableBaseInputStream(InputStream in) {
        this.stream = in;
    }

    public SeekableBaseInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = stream.read(buffer, offset, length);
        // End of stream (-1) and zero-length reads leave position unchanged.
        if (n > 0) {
            position += n;
        }
        return n;
    }

    /** Skips exactly count bytes, or throws EOFException when the stream ends first. */
    public final void skipBytes(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            long n = stream.skip(count - skipped);
            // When skip makes no progress, reading one byte tells a stalled skip from the end of
            // the stream. For example, with count 10, skip gives 4 and then 0, one byte is read,
            // and the remaining 5 are skipped.
            if (n <= 0) {
                if (stream.read() < 0) {
                    throw new EOFException();
                }
                n = 1;
            }
            skipped += (int) n;
        }
        position += skipped;
    }
}
