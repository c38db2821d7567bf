/*
 * Adapts a lite message's own methods to the Schema interface. Each operation casts its arguments
 * to GeneratedMessageLite and delegates to the message, so no separate schema object is built.
 * defaultInstance is the template that newInstance asks for fresh mutable messages. flags is kept
 * as given.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Info of a GeneratedMessageLite message class, which is also its schema: each call goes to the
 * message's own methods. Flag 2 would mark the message-set wire format.
 */
public final class RawMessageInfo implements Schema {
    public final GeneratedMessageLite defaultInstance;
    public final int flags;

    public RawMessageInfo(GeneratedMessageLite defaultInstance, int flags) {
        this.defaultInstance = defaultInstance;
        this.flags = flags;
    }

    /** Proto3, as ordinal + 1. */
    public final int syntax() {
        return 2;
    }

    @Override
    public final GeneratedMessageLite newInstance() {
        // Each call returns a new mutable message obtained from the template; the template itself
        // is not changed in this class.
        return this.defaultInstance.newMutableInstance();
    }

    @Override
    public final boolean unknownFieldsEqual(GeneratedMessageLite a, GeneratedMessageLite b) {
        // Unknown-field comparison and hashing both go to the unknownFields object, so messages
        // whose unknown fields are equal also hash alike.
        return a.unknownFields.equals(b.unknownFields);
    }

    @Override
    public final int getUnknownFieldsHashCode(GeneratedMessageLite message) {
        return message.unknownFields.hashCode();
    }

    /**
     * Both sides are cast, so a non-message argument fails with ClassCastException instead of
     * being ignored.
     */
    @Override
    public final void mergeFrom(Object target, Object source) {
        ((GeneratedMessageLite) target).mergeFromMessage((GeneratedMessageLite) source);
    }

    @Override
    public final void mergeFromReader(Object message, InputStream in, ExtensionRegistryLite registry) throws IOException {
        ((GeneratedMessageLite) message).mergeFrom(in);
    }

    @Override
    public final void writeTo(Object message, CodedOutputStream writer) throws IOException {
        ((GeneratedMessageLite) message).writeTo(writer);
    }

    @Override
    public final int getSerializedSize(GeneratedMessageLite message) {
        return message.getSerializedSize(null);
    }

    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessageLite) message).markImmutable();
    }

    @Override
    public final boolean isInitialized(Object message) {
        return GeneratedMessageLite.isInitialized((GeneratedMessageLite) message, false);
    }
}
