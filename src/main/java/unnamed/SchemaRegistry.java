/*
 * Returns one Schema per message class and caches it in a concurrent map for later calls. On a
 * miss it gets message info from the shared factory. Classes whose flags have bit 2 set get a
 * MessageSetSchema, and other lite classes use the RawMessageInfo itself as their schema. Classes
 * that are not lite reach failIllegalStateMessage in the message-set branch, and in the other
 * branch unless syntax() - 1 equals 1. Two threads missing at once may both build, but putIfAbsent
 * makes them return the same stored schema.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Process-wide instance, so every caller shares one cache.
     */
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final GeneratedMessageInfoFactory schemaFactory = GeneratedMessageInfoFactory.INSTANCE;

    public final Schema schemaFor(Class<?> cls) {
        // A null class throws NullPointerException with the message "messageType".
        Objects.requireNonNull(cls, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        Schema cached = (Schema) concurrentHashMap.get(cls);
        if (cached == null) {
            GeneratedMessageInfoFactory infoFactory = this.schemaFactory;
            infoFactory.getClass();
            Class<?> cls2 = null;
            // Lite classes take the GeneratedMessageLite paths below, the others the remaining
            // branches.
            boolean isLite = GeneratedMessageLite.class.isAssignableFrom(cls);
            ExtensionSchemaLite noExtensions = null;
            if (!isLite) {
                Class<?> cls3 = null;
                if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                    CommonUtils.failIllegalArgumentMessage("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            RawMessageInfo info = infoFactory.messageInfoFor(cls);
            Schema created;
            // Flag 2 selects the message-set adapter, and everything else uses the message info
            // as its schema.
            if ((info.flags & 2) == 2) {
                // Lite message sets pair a lite unknown-field schema with lite extensions and the
                // info's default instance.
                if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    created = new MessageSetSchema(new UnknownFieldSetLiteSchema(), new ExtensionSchemaLite(), info.defaultInstance);
                } else {
                    ExtensionSchemaLite fullExtensions = null;
                    if (fullExtensions == null) {
                        CommonUtils.failIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    created = new MessageSetSchema(null, fullExtensions, info.defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                ExtensionSchemaLite liteExtensions = info.syntax() - 1 != 1 ? new ExtensionSchemaLite() : noExtensions;
                if (!(info instanceof RawMessageInfo)) {
                    throw new ClassCastException();
                }
                created = info;
            } else {
                ExtensionSchemaLite fullExtensions;
                if (info.syntax() - 1 != 1) {
                    fullExtensions = null;
                    if (fullExtensions == null) {
                        CommonUtils.failIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    fullExtensions = null;
                }
                if (!(info instanceof RawMessageInfo)) {
                    throw new ClassCastException();
                }
                created = info;
            }
            // If another thread stored a schema first, that one is returned and this one is
            // discarded.
            Schema previous = (Schema) concurrentHashMap.putIfAbsent(cls, created);
            return previous != null ? previous : created;
        }
        return cached;
    }
}
