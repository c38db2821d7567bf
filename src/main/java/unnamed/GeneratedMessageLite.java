/*
 * Hand-written protobuf base: subclasses supply writeFields, mergeField and mergeFromMessage,
 * while the statics decode the wire format from an InputStream. Parsing runs mergeFrom, which
 * reads a tag, offers it to mergeField and skips it by wire type when refused, until the stream
 * ends. Nested messages are parsed from a separate in-memory copy of their length-delimited bytes,
 * so the end of that buffer ends the nested message. Default instances live in a shared map keyed
 * by class, filled when each message class initializes, and are frozen on registration. Size is
 * counted by running writeFields against a writer with no stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the hand-written proto3 messages. Each message writes and reads its own fields; the
 * statics here read the wire format.
 */
public abstract class GeneratedMessageLite {
    /**
     * Shared by all message classes and keyed by Class; the map is raw, so lookups cast the value
     * back to GeneratedMessageLite.
     */
    public static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();
    /**
     * Starts as the shared EMPTY set; markImmutable clears its mutable flag along with the
     * message's own.
     */
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.EMPTY;
    /**
     * True while the message may still change; only markImmutable clears it, and nothing here sets
     * it back.
     */
    public boolean mutable = true;
    /**
     * -1 means not yet counted; a count is cached only after the message is frozen.
     */
    public int memoizedSize = -1;

    public abstract GeneratedMessageLite newMutableInstance();

    public abstract void writeFields(CodedOutputStream writer) throws IOException;

    /** Reads the field of tag; false when the message does not know the tag. */
    public abstract boolean mergeField(int tag, InputStream in) throws IOException;

    public abstract void mergeFromMessage(GeneratedMessageLite other);

    /**
     * The instance is frozen before it is published, so the map never hands out a mutable default;
     * a second registration for the same class replaces the first.
     */
    public static void registerDefaultInstance(Class cls, GeneratedMessageLite instance) {
        instance.markImmutable();
        defaultInstances.put(cls, instance);
    }

    public static GeneratedMessageLite defaultInstanceOf(Class cls) {
        GeneratedMessageLite instance = (GeneratedMessageLite) defaultInstances.get(cls);
        if (instance == null) {
            // The message registers its default instance when its class initializes.
            try {
                // Forcing initialization runs the static initializer at most once; if the class
                // was already initialized and never registered, the second lookup still finds
                // nothing and the check below throws.
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (GeneratedMessageLite) defaultInstances.get(cls);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + cls.getName());
        }
        return instance;
    }

    /** Proto3 messages have no required fields. */
    public static boolean isInitialized(GeneratedMessageLite message, boolean memoize) {
        // memoize is ignored and the answer is always true.
        return true;
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    /**
     * The unknown-field set is frozen too, which is why registerDefaultInstance and readMessage
     * call this only after the message is filled.
     */
    public final void markImmutable() {
        this.mutable = false;
        this.unknownFields.mutable = false;
    }

    /** 3 gives the message info, 5 a new builder (operations numbered as ordinal + 1). */
    public final Object dynamicMethod(int op) {
        switch (op) {
            case 3:
                return new RawMessageInfo(defaultInstanceOf(getClass()), 0);
            case 5:
                return new AbstractBuilder(defaultInstanceOf(getClass())) {
                };
            default:
                throw new UnsupportedOperationException();
        }
    }

    /** Counted by a writer without a stream; kept once the message is immutable. */
    public final int getSerializedSize(Schema unused) {
        // Only a frozen message reuses the cached count, since a mutable one may have changed
        // since it was counted.
        if (!this.mutable && this.memoizedSize >= 0) {
            return this.memoizedSize;
        }
        // Each write advances position without storing bytes, so after writeFields position equals
        // the encoded length; fields totalling 12 bytes leave 12.
        CodedOutputStream counter = new CodedOutputStream(null, 0);
        try {
            writeFields(counter);
        } catch (IOException e) {
            // The counting writer has no stream that could fail, so an IOException here is treated
            // as a broken invariant.
            throw new IllegalStateException(e);
        }
        if (!this.mutable) {
            this.memoizedSize = counter.position;
        }
        return counter.position;
    }

    public final void writeTo(CodedOutputStream writer) throws IOException {
        writeFields(writer);
    }

    /**
     * Only end of stream stops the loop, so the stream must end exactly where the message ends.
     */
    public final void mergeFrom(InputStream in) throws IOException {
        int tag;
        while ((tag = readTag(in)) != 0) {
            // Refused tags are consumed by wire type so that the next read starts on a tag
            // boundary.
            if (!mergeField(tag, in)) {
                skipField(tag, in);
            }
        }
    }

    /** The next tag, or 0 at the end of the stream. */
    public static int readTag(InputStream in) throws IOException {
        int first = in.read();
        // End of stream before a tag's first byte is the normal finish; an end in the middle of a
        // tag still throws from readByte.
        if (first < 0) {
            return 0;
        }
        int tag = (int) readVarint(in, first);
        // The low three bits are the wire type and the rest the field number; field number 0 is
        // invalid, so a tag byte of 0x05 throws here.
        if ((tag >>> 3) == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public static long readVarint(InputStream in) throws IOException {
        return readVarint(in, readByte(in));
    }

    private static long readVarint(InputStream in, int first) throws IOException {
        long result = 0;
        int b = first;
        // Seven payload bits per byte, low group first, with the high bit marking continuation; at
        // most ten bytes (shifts 0 to 63) are read. For example 0xAC 0x02 gives 0x2C | 2 << 7 =
        // 300.
        for (int shift = 0; shift < 64; shift += 7) {
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            b = readByte(in);
        }
        // Reached only when the tenth byte still has its continuation bit set.
        throw new IOException("CodedInputStream encountered a malformed varint.");
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return b;
    }

    public static long readFixed(InputStream in, int bytes) throws IOException {
        long result = 0;
        for (int i = 0; i < bytes; i++) {
            // Little-endian: byte i lands at bit 8i, so 01 00 00 00 reads as 1.
            result |= (long) readByte(in) << (8 * i);
        }
        return result;
    }

    public static byte[] readLengthDelimited(InputStream in) throws IOException {
        // The length varint is narrowed to int; a value whose low 32 bits have the sign bit set
        // turns negative and is rejected below.
        int length = (int) readVarint(in);
        if (length < 0) {
            throw new IOException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] bytes = new byte[length];
        // InputStream.read may return fewer bytes than asked, so the loop repeats until length
        // bytes are in; a length of 0 yields an empty array without reading.
        for (int read = 0; read < length; ) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
            }
            read += n;
        }
        return bytes;
    }

    public static String readString(InputStream in) throws IOException {
        // Decoding goes through String's UTF-8 constructor, which replaces malformed sequences
        // instead of throwing.
        return new String(readLengthDelimited(in), StandardCharsets.UTF_8);
    }

    /** Parses a nested message into the fresh instance and freezes it. */
    public static GeneratedMessageLite readMessage(InputStream in, GeneratedMessageLite message) throws IOException {
        // The copied bytes bound the nested parse, so its mergeFrom stops at the buffer's end and
        // the outer stream is left at the next outer tag.
        message.mergeFrom(new ByteArrayInputStream(readLengthDelimited(in)));
        message.markImmutable();
        return message;
    }

    public static void skipField(int tag, InputStream in) throws IOException {
        // Wire types 0 (varint), 1 (8 bytes), 2 (length-delimited) and 5 (4 bytes) are skipped;
        // groups (3 and 4) and types 6 and 7 throw.
        switch (tag & 7) {
            case 0:
                readVarint(in);
                break;
            case 1:
                readFixed(in, 8);
                break;
            case 2:
                readLengthDelimited(in);
                break;
            case 5:
                readFixed(in, 4);
                break;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }
}
