/*
 * Encodes values into a MessageWriter and decodes them from a ByteBuffer. serialize and writeValue
 * recurse through lists and maps, writing each value as its type byte followed by data built by
 * the static write helpers. deserialize and readValue walk the same layout with the matching read
 * helpers. Both sides compute alignment from the start of the message, so they must agree on where
 * it begins. writeValue and readValueOfType are not final, so a subclass can handle its own types
 * before deferring to them.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard binary message format, little-endian. Each value is a type byte and its data:
 * 0 null, 1 true, 2 false, 3 int32, 4 int64, 5 big integer as hex text, 6 double, 7 UTF-8 string,
 * 8 byte[], 9 int[], 10 long[], 11 double[], 12 list, 13 map, 14 float[]. Sizes take one byte
 * below 254, else 254 and a char, else 255 and an int. Numeric arrays and doubles are aligned to
 * their element size from the start of the message. Subclasses add types from 128 up.
 */
public class StandardMessageCodec implements Codec {

    @Override
    public ByteBuffer serialize(Object value) {
        // A null value yields no buffer at all, not the one-byte encoding of type 0.
        if (value == null) {
            return null;
        }
        MessageWriter stream = new MessageWriter();
        writeValue(stream, value);
        return StandardMessageCodec.toBuffer(stream);
    }

    /** Rejects trailing bytes. */
    @Override
    public Object deserialize(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // ByteBuffer reads big-endian by default, so the order must be set before any multi-byte
        // read; readValue alone does not set it.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(buffer);
        if (buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    public void writeValue(MessageWriter stream, Object value) {
        if (value == null || value.equals(null)) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write(((Boolean) value) ? 1 : 2);
        } else if (value instanceof Number) {
            // Short and Byte are widened to int32, so they decode as Integer.
            if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                stream.write(3);
                StandardMessageCodec.writeInt(stream, ((Number) value).intValue());
            } else if (value instanceof Long) {
                stream.write(4);
                StandardMessageCodec.writeLong(stream, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                stream.write(6);
                // After the type byte at offset 0 the writer holds 1 byte, so 7 zero bytes are
                // added and the double starts at offset 8.
                StandardMessageCodec.writeAlignment(stream, 8);
                StandardMessageCodec.writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()));
            } else if (value instanceof BigInteger) {
                stream.write(5);
                // 255 becomes "ff" and -255 becomes "-ff"; the text is stored as a size and bytes,
                // like a string.
                StandardMessageCodec.writeBytes(stream, ((BigInteger) value).toString(16).getBytes(StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("Unsupported Number type: " + value.getClass());
            }
        } else if (value instanceof CharSequence) {
            stream.write(7);
            // The size is the UTF-8 byte count, so "é" has size 2, not 1.
            StandardMessageCodec.writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            StandardMessageCodec.writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(9);
            // The size comes before the padding, and the reader reads them in the same order.
            StandardMessageCodec.writeSize(stream, array.length);
            StandardMessageCodec.writeAlignment(stream, 4);
            for (int n : array) {
                StandardMessageCodec.writeInt(stream, n);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(10);
            StandardMessageCodec.writeSize(stream, array.length);
            StandardMessageCodec.writeAlignment(stream, 8);
            for (long n : array) {
                StandardMessageCodec.writeLong(stream, n);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(11);
            StandardMessageCodec.writeSize(stream, array.length);
            StandardMessageCodec.writeAlignment(stream, 8);
            for (double d : array) {
                StandardMessageCodec.writeLong(stream, Double.doubleToLongBits(d));
            }
        } else if (value instanceof List) {
            List list = (List) value;
            stream.write(12);
            StandardMessageCodec.writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            StandardMessageCodec.writeSize(stream, map.size());
            // Each entry is a key then its value, in the map's own iteration order.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            stream.write(14);
            StandardMessageCodec.writeSize(stream, array.length);
            StandardMessageCodec.writeAlignment(stream, 4);
            for (float f : array) {
                StandardMessageCodec.writeInt(stream, Float.floatToIntBits(f));
            }
        } else {
            // Unlisted types, such as Character or a Set, are rejected here.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    public final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // The type byte is signed, so a subclass overriding readValueOfType sees codes from 128 up
        // as negative unless it masks them with 0xff.
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 5:
                return new BigInteger(new String(StandardMessageCodec.readBytes(buffer), StandardCharsets.UTF_8), 16);
            case 6:
                // Alignment is measured from buffer position 0, which matches the writer's padding
                // when the message starts at index 0.
                StandardMessageCodec.readAlignment(buffer, 8);
                return buffer.getDouble();
            case 7:
                return new String(StandardMessageCodec.readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return StandardMessageCodec.readBytes(buffer);
            case 9: {
                int[] array = new int[StandardMessageCodec.readSize(buffer)];
                StandardMessageCodec.readAlignment(buffer, 4);
                // The int view starts at the current position and takes the buffer's little-endian
                // order. Reading it does not move the buffer, so the position is advanced by hand:
                // 3 ints move it 12 bytes.
                buffer.asIntBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            case 10: {
                long[] array = new long[StandardMessageCodec.readSize(buffer)];
                StandardMessageCodec.readAlignment(buffer, 8);
                buffer.asLongBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 11: {
                double[] array = new double[StandardMessageCodec.readSize(buffer)];
                StandardMessageCodec.readAlignment(buffer, 8);
                buffer.asDoubleBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 12: {
                int size = StandardMessageCodec.readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = StandardMessageCodec.readSize(buffer);
                // Entries go into a HashMap, so the wire order is not kept and a repeated key
                // keeps its last value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            case 14: {
                float[] array = new float[StandardMessageCodec.readSize(buffer)];
                StandardMessageCodec.readAlignment(buffer, 4);
                buffer.asFloatBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    /** The written bytes in a direct buffer, unflipped. */
    public static ByteBuffer toBuffer(MessageWriter stream) {
        // The direct buffer is sized to exactly the bytes written, and after put its position sits
        // at its limit.
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.buffer(), 0, stream.size());
        return buffer;
    }

    public static void writeSize(MessageWriter stream, int size) {
        // Sizes 0 to 253 take one byte, and 254 itself already needs the three-byte form. For 300
        // (0x12C) the bytes are 254, 0x2C, 0x01; for 70000 they are 255 and a little-endian int.
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            stream.write(size);
            stream.write(size >>> 8);
        } else {
            stream.write(255);
            StandardMessageCodec.writeInt(stream, size);
        }
    }

    public static void writeInt(MessageWriter stream, int value) {
        // Bytes go out lowest first: 0x01020304 is written as 04 03 02 01.
        stream.write(value);
        stream.write(value >>> 8);
        stream.write(value >>> 16);
        stream.write(value >>> 24);
    }

    public static void writeLong(MessageWriter stream, long value) {
        for (int shift = 0; shift < 64; shift += 8) {
            stream.write((int) (value >>> shift));
        }
    }

    public static void writeBytes(MessageWriter stream, byte[] bytes) {
        StandardMessageCodec.writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    public static void writeAlignment(MessageWriter stream, int alignment) {
        // With 5 bytes written and alignment 4, mod is 1 and 3 zero bytes are added; a size
        // already on a multiple adds nothing.
        int mod = stream.size() % alignment;
        if (mod != 0) {
            for (int i = 0; i < alignment - mod; i++) {
                stream.write(0);
            }
        }
    }

    public static int readSize(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // The mask turns the signed byte into 0 to 255 so that the markers 254 and 255 compare
        // correctly.
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        } else if (size == 254) {
            // getChar reads an unsigned 16-bit value, matching the writer's two-byte form.
            return buffer.getChar();
        }
        // Every remaining marker value is 255, followed by a four-byte size.
        return buffer.getInt();
    }

    public static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[StandardMessageCodec.readSize(buffer)];
        // If fewer bytes remain than the size claims, get throws BufferUnderflowException.
        buffer.get(bytes);
        return bytes;
    }

    public static void readAlignment(ByteBuffer buffer, int alignment) {
        // At position 13 with alignment 8, mod is 5 and the position moves to 16.
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }
}
