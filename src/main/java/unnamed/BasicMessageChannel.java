/*
 * Holds what a plain-message channel needs: the messenger to send through, the channel name, the
 * codec for its messages and the task queue for handling them.
 */
package unnamed;

/**
 * A named channel of plain messages in one codec.
 */
public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final Codec codec;
    public final IndexedHandler taskQueue;

    public BasicMessageChannel(BinaryMessenger messenger, String name, Codec codec, IndexedHandler taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }
}
