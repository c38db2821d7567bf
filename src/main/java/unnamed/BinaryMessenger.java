/*
 * A channel-based messaging contract: register handlers by channel name, optionally on a task
 * queue, and send byte buffers with or without a reply callback.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    IndexedHandler makeBackgroundTaskQueue(IndexedHandler taskQueueOptions);

    void setMessageHandler(String channel, BinaryMessageHandler handler, IndexedHandler taskQueue);

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);
}
