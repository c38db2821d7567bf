/*
 * Codec between String and ByteBuffer using UTF-8, shared through the static instance; a null
 * input gives null in both directions.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class StringCodec implements Codec {
    public static final Charset UTF8;
    public static final StringCodec instance;

    @Override
    public final ByteBuffer serialize(Object value) {
        return StringCodec.encodeToBuffer((String) value);
    }

    @Override
    public final Object deserialize(ByteBuffer buffer) {
        return StringCodec.decodeString(buffer);
    }

    public static String decodeString(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return null;
        }

        int length = byteBuffer.remaining();
        byte[] bytes;
        int offset;
        // An array-backed buffer is read in place, taking remaining() bytes from arrayOffset of
        // its backing array and leaving position unchanged; any other buffer is copied out, which
        // advances its position.
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
            offset = byteBuffer.arrayOffset();
        } else {
            bytes = new byte[length];
            byteBuffer.get(bytes);
            offset = 0;
        }

        return new String(bytes, offset, length, UTF8);
    }

    public static ByteBuffer encodeToBuffer(String string) {
        if (string == null) {
            return null;
        }

        byte[] charBytes = string.getBytes(UTF8);
        // Sized to the encoded bytes, so "héllo" takes 6 bytes; after put the position sits at the
        // end, so a reader must flip or rewind first.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(charBytes.length);
        byteBuffer.put(charBytes);
        return byteBuffer;
    }


    static {
        UTF8 = Charset.forName("UTF8");
        instance = new StringCodec();
    }
}
