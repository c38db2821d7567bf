package unnamed;

/**
 * A handler of binary messages; the reply goes through the BinaryReply given to onMessage.
 */
public interface ByteBufferCallback extends BinaryMessageHandler {
}
