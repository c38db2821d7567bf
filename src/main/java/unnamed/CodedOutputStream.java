/*
 * Writes protocol buffer wire format into a byte buffer, which is flushed to out when it is full
 * and when flushBuffer is called. The static size methods predict how many bytes a tag or a
 * length-prefixed field will take. writeMessage writes the message's own size count before its
 * fields. With no stream, every write only advances position, so position ends as the encoded
 * length.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Buffered proto wire-format writer. With a null stream it only counts the bytes (position).
 */
public final class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    public final OutputStream out;
    public final byte[] buffer;
    public int position;

    public CodedOutputStream(OutputStream out, int bufferSize) {
        this.out = out;
        // At least one byte, so a bufferSize of 0 or less still leaves room for writeByte.
        this.buffer = out == null ? null : new byte[Math.max(bufferSize, 1)];
    }

    public static int tagSize(int field) {
        // The tag is the field number shifted left three bits; field 1 gives 8, which takes one
        // byte.
        return uint32SizeNoTag(field << 3);
    }

    public static int uint32SizeNoTag(int value) {
        int size = 1;
        // Seven bits per byte: 127 takes 1 byte, 128 takes 2, and a negative int takes 5, because
        // the shift is unsigned.
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int bytesSize(int field, ByteString bytes) {
        return tagSize(field) + uint32SizeNoTag(bytes.size()) + bytes.size();
    }

    public final void flushBuffer() throws IOException {
        if (this.out != null) {
            // Bytes still in buffer reach out only through this method, so a writer must call it
            // at the end.
            this.out.write(this.buffer, 0, this.position);
            this.position = 0;
        }
    }

    private void writeByte(int value) throws IOException {
        if (this.out != null) {
            // The buffer is flushed only when it is full and another byte is about to be written.
            if (this.position == this.buffer.length) {
                flushBuffer();
            }
            this.buffer[this.position] = (byte) value;
        }
        // position counts bytes even when out is null, which makes a null-stream writer a byte
        // counter.
        this.position++;
    }

    public final void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    /** Unsigned varint: a negative int32 widened to long takes ten bytes. */
    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            // The low seven bits come first, and every byte but the last has its high bit set: 300
            // becomes 0xAC 0x02.
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public final void writeFixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            // Little-endian: the lowest byte is written first.
            writeByte(value >>> (8 * i));
        }
    }

    public final void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeByte((int) (value >>> (8 * i)));
        }
    }

    public final void writeRawBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeByte(b);
        }
    }

    public final void writeByteArray(byte[] bytes) throws IOException {
        // Length-prefixed: a varint byte count, then the bytes themselves.
        writeVarint(bytes.length);
        writeRawBytes(bytes);
    }

    public final void writeString(String value) throws IOException {
        writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }

    public final void writeBytes(ByteString bytes) throws IOException {
        byte[] copy = new byte[bytes.size()];
        // The ByteString's content is copied out first so it can take the byte-array path.
        bytes.copyTo(copy.length, copy);
        writeByteArray(copy);
    }

    /** A nested message: its size, then its fields. */
    public final void writeMessage(int field, GeneratedMessageLite message) throws IOException {
        writeTag(field, 2);
        // The length prefix comes from getSerializedSize, so it must equal the number of bytes
        // that writeTo writes.
        writeVarint(message.getSerializedSize(null));
        message.writeTo(this);
    }
}
