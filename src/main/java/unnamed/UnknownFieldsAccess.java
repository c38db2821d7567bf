package unnamed;

/**
 * Access to a Lite message's unknown fields.
 */
public final class UnknownFieldsAccess {

    /** The message's own unknown-field store, replaced by a mutable one first if needed. */
    public static UnknownFieldStore builderFromMessage(Object message) {
        Lite lite = (Lite) message;
        if (!lite.unknownFields.mutable) {
            lite.unknownFields = UnknownFieldStore.newInstance();
        }
        return lite.unknownFields;
    }

    /** Appends the unknown fields of source to those of target. */
    public static void mergeUnknownFields(UnknownFieldsAccess access, Object target, Object source) {
        UnknownFieldStore from = ((Lite) source).unknownFields;
        if (from.count == 0) {
            return;
        }
        UnknownFieldStore to = builderFromMessage(target);
        for (int i = 0; i < from.count; i++) {
            to.storeField(from.tags[i], from.values[i]);
        }
    }
}
