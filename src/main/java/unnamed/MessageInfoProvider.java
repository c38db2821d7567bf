/*
 * Tells whether a message class is handled and returns its raw info.
 */
package unnamed;

public interface MessageInfoProvider {
    boolean supportsMessageType(Class messageType);

    RawMessageInfo messageInfoFor(Class messageType);
}
