/*
 * Static helpers over GeneratedMessageLite's unknownFields field. Merging first obtains a writable
 * store on the target, then copies the source entries in their order.
 */
package unnamed;

/**
 * Access to a GeneratedMessageLite message's unknown fields.
 */
public final class UnknownFieldSetLiteSchema {

    /** The message's own unknown-field store, replaced by a mutable one first if needed. */
    public static UnknownFieldSetLite builderFromMessage(Object message) {
        GeneratedMessageLite lite = (GeneratedMessageLite) message;
        // A non-mutable store, such as the shared EMPTY, is replaced by a fresh empty mutable one.
        // Any entries the old store held are not carried over.
        if (!lite.unknownFields.mutable) {
            lite.unknownFields = UnknownFieldSetLite.newInstance();
        }
        return lite.unknownFields;
    }

    /** Appends the unknown fields of source to those of target. */
    public static void mergeUnknownFields(UnknownFieldSetLiteSchema access, Object target, Object source) {
        UnknownFieldSetLite from = ((GeneratedMessageLite) source).unknownFields;
        // Returning early keeps an empty source from swapping out the target's store.
        if (from.count == 0) {
            return;
        }
        UnknownFieldSetLite to = builderFromMessage(target);
        for (int i = 0; i < from.count; i++) {
            to.storeField(from.tags[i], from.values[i]);
        }
    }
}
