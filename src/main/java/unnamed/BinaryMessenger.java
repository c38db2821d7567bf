package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends and receives ByteBuffer messages addressed by a channel name string.
 */
public interface BinaryMessenger {
    void setMessageHandler(String str, ByteBufferCallback byteBufferCallback);

    void setMessageHandlerWithReply(String str, ByteBufferCallback byteBufferCallback, DeferredComponentChannel deferredComponentChannel);

    void send(String str, ByteBuffer byteBuffer);

    void sendWithReply(String str, ByteBuffer byteBuffer, BinaryReply binaryReply);

    DeferredComponentChannel createReply(DeferredComponentChannel deferredComponentChannel);
}
