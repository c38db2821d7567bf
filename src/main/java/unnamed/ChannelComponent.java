/*
 * A BinaryMessageHandler type that adds no members of its own.
 */
package unnamed;

public interface ChannelComponent extends BinaryMessageHandler {
}
