/*
 * Implements the schema operations for message-set messages, whose unknown fields are sized as
 * message-set items rather than as ordinary tagged fields. Unknown-field work goes through the
 * unknown-fields helper and the message's own unknownFields store. The extension schema is
 * required when the schema is constructed. getSerializedSize caches its result in the store's
 * memoizedSize, so later calls return it directly.
 */
package unnamed;

import java.io.InputStream;

public final class MessageSetSchema implements Schema {
    public final UnknownFieldSetLiteSchema unknownFieldsHelper;
    public final ExtensionSchemaLite extensionSchema;
    /**
     * Prototype used by newInstance; it is only read here.
     */
    public final GeneratedMessageLite defaultInstance;

    public MessageSetSchema(UnknownFieldSetLiteSchema unknownFieldsAccess, ExtensionSchemaLite extensionsAccess, GeneratedMessageLite messageBase) {
        this.unknownFieldsHelper = unknownFieldsAccess;
        // Fails at construction if the extension access is null.
        extensionsAccess.getClass();
        this.extensionSchema = extensionsAccess;
        this.defaultInstance = messageBase;
    }

    @Override
    public final int getUnknownFieldsHashCode(GeneratedMessageLite message) {
        this.unknownFieldsHelper.getClass();
        // Hashes only the unknown fields, so two messages with equal unknown fields give equal
        // values here.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Delegates unknown-field merging to the helper's static method, with both messages.
        UnknownFieldSetLiteSchema.mergeUnknownFields(this.unknownFieldsHelper, message, other);
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldSetLite unknownFieldStore = ((GeneratedMessageLite) obj).unknownFields;
        if (unknownFieldStore.mutable) {
            unknownFieldStore.mutable = false;
        }
        this.extensionSchema.getClass();
        throw new ClassCastException();
    }

    /** Size of the unknown fields when written as message-set items; memoized. */
    @Override
    public final int getSerializedSize(GeneratedMessageLite message) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldSetLite unknownFieldStore = message.unknownFields;
        int i = unknownFieldStore.memoizedSize;
        // A value of -1 means the size is not yet computed; any other value, including 0 for an
        // empty store, is returned without recounting.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Every stored value must be a ByteString; the cast fails for any other value type.
        for (int i3 = 0; i3 < unknownFieldStore.count; i3++) {
            // Drops the 3 wire-type bits to leave the field number, used as the item's type id.
            int typeId = unknownFieldStore.tags[i3] >>> 3;
            ByteString bytesValue = (ByteString) unknownFieldStore.values[i3];
            // Each item is a start tag and end tag for field 1, the type id in field 2 and the
            // bytes in field 3. Type id 5 with 10 bytes gives 1+1+1+1+(1+1+10) = 16.
            i2 += CodedOutputStream.bytesSize(3, bytesValue) + (CodedOutputStream.tagSize(2) + (CodedOutputStream.tagSize(1) * 2) + CodedOutputStream.uint32SizeNoTag(typeId));
        }
        unknownFieldStore.memoizedSize = i2;
        return i2;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object obj, CodedOutputStream codedWriter) {
        this.extensionSchema.getClass();
        throw new ClassCastException();
    }

    @Override
    public final boolean unknownFieldsEqual(GeneratedMessageLite message, GeneratedMessageLite other) {
        this.unknownFieldsHelper.getClass();
        // Equality compares only the unknown fields, matching the hash code above.
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final void mergeFromReader(Object obj, InputStream fieldReader, ExtensionRegistryLite extensionRegistryHandle) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldSetLiteSchema.builderFromMessage(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final GeneratedMessageLite newInstance() {
        GeneratedMessageLite messageBase = this.defaultInstance;
        if (messageBase instanceof GeneratedMessageLite) {
            // Builds a new mutable message from the default instance rather than returning the
            // default instance itself.
            return messageBase.newMutableInstance();
        }
        return ((AbstractBuilder) messageBase.dynamicMethod(5)).buildPartial();
    }
}
