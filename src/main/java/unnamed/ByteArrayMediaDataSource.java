/*
 * Serves media reads straight from an in-memory byte array and reports the array length as the
 * size.
 */
package unnamed;

import android.media.MediaDataSource;

public final class ByteArrayMediaDataSource extends MediaDataSource {
    public final byte[] bytes;

    public ByteArrayMediaDataSource(byte[] data) {
        super();
        this.bytes = data;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return (long)this.bytes.length;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        int endOfData = -1;
        // A read at or past the end returns -1. A read that crosses the end is cut short: with a
        // length of 100, position 90 and size 20, it copies and returns 10.
        if(position >= this.bytes.length) {
            return endOfData;
        }
        long end = ((long)size) + position;
        if(end > ((long)this.bytes.length)) {
            size = (int)(((long)this.bytes.length) - position);
        }
        System.arraycopy(this.bytes, ((int)position), buffer, offset, size);
        return size;
    }
}
