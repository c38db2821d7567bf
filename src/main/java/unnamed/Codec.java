/*
 * An interface for converting a value to a ByteBuffer and back.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Converts one message value to and from bytes; null stays null.
 */
public interface Codec {
    ByteBuffer serialize(Object value);

    Object deserialize(ByteBuffer buffer);
}
