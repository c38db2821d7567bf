package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Info of a Lite message class, which is also its schema: each call goes to the message's own
 * methods. Flag 2 would mark the message-set wire format.
 */
public final class MessageDescriptorInfo implements SerializationSchema {
    public final Lite defaultInstance;
    public final int flags;

    public MessageDescriptorInfo(Lite defaultInstance, int flags) {
        this.defaultInstance = defaultInstance;
        this.flags = flags;
    }

    /** Proto3, as ordinal + 1. */
    public final int syntax() {
        return 2;
    }

    @Override
    public final Lite newInstance() {
        return this.defaultInstance.newMutableInstance();
    }

    @Override
    public final boolean unknownFieldsEqual(Lite a, Lite b) {
        return a.unknownFields.equals(b.unknownFields);
    }

    @Override
    public final int getUnknownFieldsHashCode(Lite message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        ((Lite) target).mergeFromMessage((Lite) source);
    }

    @Override
    public final void mergeFromReader(Object message, InputStream in, ExtensionRegistryLite registry) throws IOException {
        ((Lite) message).mergeFrom(in);
    }

    @Override
    public final void writeTo(Object message, CodedWriter writer) throws IOException {
        ((Lite) message).writeTo(writer);
    }

    @Override
    public final int getSerializedSize(Lite message) {
        return message.getSerializedSize(null);
    }

    @Override
    public final void makeImmutable(Object message) {
        ((Lite) message).markImmutable();
    }

    @Override
    public final boolean isInitialized(Object message) {
        return Lite.isInitialized((Lite) message, false);
    }
}
