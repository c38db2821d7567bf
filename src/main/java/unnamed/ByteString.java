/*
 * Byte string over an array. Equality and hashing are defined through size and internalByteAt, so
 * a subclass viewing part of an array compares equal to a plain string with the same bytes.
 * copyFrom takes its own copy of a range.
 */
package unnamed;

import java.util.Arrays;

/**
 * Immutable byte string of a proto bytes field. Subclasses (BoundedByteString) view a range of bytes,
 * starting at getOffsetIntoBytes().
 */
public class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int length) {
        checkRange(offset, offset + length, bytes.length);
        return new ByteString(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    /** Checks that begin..end lies within size and returns the range's length. */
    public static int checkRange(int begin, int end, int size) {
        int length = end - begin;
        // ORing the four values leaves the sign bit set if any of them is negative. For example,
        // begin 2, end 5 and size 4 give size - end = -1 and throw; an end before begin makes
        // length negative.
        if ((begin | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + begin + ", " + end + ") out of bounds for size " + size);
        }
        return length;
    }

    public int size() {
        return this.bytes.length;
    }

    /** Byte at index, bounds-checked. */
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    /** Byte at index without a range check of its own. */
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    /** Copies count bytes from the start of this string into target from 0. */
    public void copyToInternal(int count, byte[] target) {
        System.arraycopy(this.bytes, getOffsetIntoBytes(), target, 0, count);
    }

    /** Offset of the first byte in bytes. */
    public int getOffsetIntoBytes() {
        return 0;
    }

    public final void copyTo(int count, byte[] target) {
        copyToInternal(count, target);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteString) || ((ByteString) other).size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (internalByteAt(i) != ((ByteString) other).internalByteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the size and folds each byte in by 31, so bytes {1, 2} hash to (2*31+1)*31+2
        // = 1955. Bytes are signed, so 0xFF adds -1.
        int hash = size();
        for (int i = 0; i < size(); i++) {
            hash = hash * 31 + internalByteAt(i);
        }
        return hash;
    }
}
