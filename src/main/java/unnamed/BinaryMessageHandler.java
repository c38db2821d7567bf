/*
 * Callback for the binary messages arriving on one channel, one reply each.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Receives the messages sent on one channel; the reply must be used once.
 */
public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
