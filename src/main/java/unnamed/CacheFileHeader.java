/*
 * Stores a fixed 24-byte header of two ints (major, minor version) and two longs (timestamp, size)
 * in the big-endian order DataOutputStream uses, and reads it back field by field. The bytes carry
 * no field tags, so the read order must match the write order. Instances compare and hash by all
 * four values.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheFileHeader {
    public final long timestampMillis;
    public final int versionMinor;
    public final int versionMajor;
    public final long sizeBytes;

    public CacheFileHeader(int major, int minor, long timestamp, long size) {
        versionMajor = major;
        versionMinor = minor;
        timestampMillis = timestamp;
        sizeBytes = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof CacheFileHeader cacheHeader)) return false;
        return versionMinor == cacheHeader.versionMinor &&
                timestampMillis == cacheHeader.timestampMillis &&
                versionMajor == cacheHeader.versionMajor &&
                sizeBytes == cacheHeader.sizeBytes;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(versionMinor, timestampMillis, versionMajor, sizeBytes);
    }

    public static CacheFileHeader read(File file) throws IOException {
        try (DataInputStream reader = new DataInputStream(new FileInputStream(file))) {
            // A file shorter than 24 bytes makes a read throw EOFException before any header is
            // built.
            return new CacheFileHeader(reader.readInt(), reader.readInt(), reader.readLong(), reader.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The old file is removed before the stream reopens it for writing.
        file.delete();
        try (DataOutputStream writer = new DataOutputStream(new FileOutputStream(file))) {
            writer.writeInt(versionMajor);
            writer.writeInt(versionMinor);
            writer.writeLong(timestampMillis);
            writer.writeLong(sizeBytes);
        }
    }
}
