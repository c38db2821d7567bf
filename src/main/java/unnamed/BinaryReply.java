/*
 * Callback that carries the answer to one binary message back.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Takes the answer to one message; null is the empty answer.
 */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
