package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends and receives ByteBuffer messages addressed by a channel name string.
 */
public interface BinaryMessenger {
    void setMessageHandler(String str, BinaryMessageHandler binaryMessageHandler);

    IndexedHandler makeBackgroundTaskQueue(IndexedHandler taskQueueOptions);

    void setMessageHandler(String str, BinaryMessageHandler binaryMessageHandler, IndexedHandler taskQueue);

    void send(String str, ByteBuffer byteBuffer);

    void send(String str, ByteBuffer byteBuffer, BinaryReply binaryReply);
}
