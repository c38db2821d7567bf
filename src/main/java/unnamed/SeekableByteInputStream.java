/*
 * Input stream that moves to an absolute byte offset by marking its start once and resetting to it
 * on backward moves. The wrapped stream must support mark and reset; otherwise construction fails.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteInputStream extends SeekableBaseInputStream {


    public SeekableByteInputStream(InputStream in) {
        super(in);
        if (in.markSupported()) {
            // A read limit of Integer.MAX_VALUE keeps the start mark valid, so reset can return to
            // offset 0 after long reads.
            this.stream.mark(Integer.MAX_VALUE);
        } else {
            CommonUtils.failIllegalArgumentMessage("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
    }

    public final void skipTo(long target) throws IOException {
        int currentPosition = this.position;
        // A backward move resets to the start and skips the full target. A forward move skips only
        // the difference. From position 10, skipTo(4) resets and skips 4, while skipTo(15) skips
        // 5.
        if (currentPosition > target) {
            this.position = 0;
            this.stream.reset();
        } else {
            target -= currentPosition;
        }
        skipBytes((int) target);
    }

    public SeekableByteInputStream(byte[] bytes) {
        super(bytes);
        // Marks the start of the byte-array stream in the same way, so backward moves work.
        this.stream.mark(Integer.MAX_VALUE);
    }
}
