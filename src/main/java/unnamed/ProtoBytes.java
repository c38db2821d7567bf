package unnamed;

import java.util.Arrays;

/**
 * Immutable byte string of a proto bytes field. Subclasses (ByteStringSlice) view a range of f,
 * starting at e().
 */
public class ProtoBytes {
    public final byte[] f;

    public ProtoBytes(byte[] bytes) {
        this.f = bytes;
    }

    public static ProtoBytes copyFrom(byte[] bytes, int offset, int length) {
        b(offset, offset + length, bytes.length);
        return new ProtoBytes(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    /** Checks that begin..end lies within size and returns the range's length. */
    public static int b(int begin, int end, int size) {
        int length = end - begin;
        if ((begin | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + begin + ", " + end + ") out of bounds for size " + size);
        }
        return length;
    }

    public int size() {
        return this.f.length;
    }

    /** Byte at index, bounds-checked. */
    public byte a(int index) {
        return this.f[index];
    }

    /** Byte at index without a range check of its own. */
    public byte f(int index) {
        return this.f[index];
    }

    /** Copies count bytes from the start of this string into target from 0. */
    public void d(int count, byte[] target) {
        System.arraycopy(this.f, e(), target, 0, count);
    }

    /** Offset of the first byte in f. */
    public int e() {
        return 0;
    }

    public final void copyTo(int count, byte[] target) {
        d(count, target);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ProtoBytes) || ((ProtoBytes) other).size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (f(i) != ((ProtoBytes) other).f(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = size();
        for (int i = 0; i < size(); i++) {
            hash = hash * 31 + f(i);
        }
        return hash;
    }
}
