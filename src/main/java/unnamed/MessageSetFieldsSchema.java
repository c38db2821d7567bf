package unnamed;

import java.io.InputStream;

public final class MessageSetFieldsSchema implements SerializationSchema {
    public final UnknownFieldsAccess unknownFieldsHelper;
    public final ExtensionsAccess extensionSchema;
    public final Lite defaultInstance;

    public MessageSetFieldsSchema(UnknownFieldsAccess unknownFieldsAccess, ExtensionsAccess extensionsAccess, Lite messageBase) {
        this.unknownFieldsHelper = unknownFieldsAccess;
        // Fails at construction if the extension access is null.
        extensionsAccess.getClass();
        this.extensionSchema = extensionsAccess;
        this.defaultInstance = messageBase;
    }

    @Override
    public final int getUnknownFieldsHashCode(Lite lite) {
        this.unknownFieldsHelper.getClass();
        return ((Lite) lite).unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        UnknownFieldsAccess.mergeUnknownFields(this.unknownFieldsHelper, obj, obj2);
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldStore unknownFieldStore = ((Lite) obj).unknownFields;
        if (unknownFieldStore.mutable) {
            unknownFieldStore.mutable = false;
        }
        this.extensionSchema.getClass();
        throw new ClassCastException();
    }

    /** Size of the unknown fields when written as message-set items; memoized. */
    @Override
    public final int getSerializedSize(Lite lite) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldStore unknownFieldStore = ((Lite) lite).unknownFields;
        int i = unknownFieldStore.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFieldStore.count; i3++) {
            // Drops the 3 wire-type bits to leave the field number, used as the item's type id.
            int i4 = unknownFieldStore.tags[i3] >>> 3;
            ProtoBytes bytesValue = (ProtoBytes) unknownFieldStore.values[i3];
            // Each item is a start tag and end tag for field 1, the type id in field 2 and the
            // bytes in field 3. Type id 5 with 10 bytes gives 1+1+1+1+(1+1+10) = 16.
            i2 += CodedWriter.bytesSize(3, bytesValue) + (CodedWriter.tagSize(2) + (CodedWriter.tagSize(1) * 2) + CodedWriter.uint32SizeNoTag(i4));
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
    public final void writeTo(Object obj, CodedWriter codedWriter) {
        this.extensionSchema.getClass();
        throw new ClassCastException();
    }

    @Override
    public final boolean unknownFieldsEqual(Lite lite, Lite lite2) {
        this.unknownFieldsHelper.getClass();
        return ((Lite) lite).unknownFields.equals(((Lite) lite2).unknownFields);
    }

    @Override
    public final void mergeFromReader(Object obj, InputStream fieldReader, ExtensionRegistryLite extensionRegistryHandle) {
        this.unknownFieldsHelper.getClass();
        UnknownFieldsAccess.builderFromMessage(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final Lite newInstance() {
        Lite messageBase = this.defaultInstance;
        if (messageBase instanceof Lite) {
            return ((Lite) messageBase).newMutableInstance();
        }
        return ((AbstractBuilder) ((Lite) messageBase).dynamicMethod(5)).buildPartial();
    }
}
