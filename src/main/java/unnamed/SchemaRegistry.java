package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of one codec per message class, shared across threads.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final BaseDecoder schemaFactory = new BaseDecoder(0);

    public final MessageCodec schemaFor(Class<?> cls) {
        Checks.checkNotNull(cls, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        // Fast path: a class already seen returns its cached codec without building anything.
        MessageCodec cached = (MessageCodec) concurrentHashMap.get(cls);
        if (cached == null) {
            BaseDecoder baseDecoder = this.schemaFactory;
            baseDecoder.getClass();
            Class<?> cls2 = SchemaSupport.generatedMessageClass;
            boolean isLite = Lite.class.isAssignableFrom(cls);
            ExtensionHandler noExtensions = null;
            // A full message class must extend the generated message base when that class is
            // loaded. If the base is absent, the check is skipped.
            if (!isLite) {
                Class<?> cls3 = SchemaSupport.generatedMessageClass;
                if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                    Preconditions.failIllegalArgumentMessage("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            MessageDescriptorInfo info = ((MessageFactoryRegistry) baseDecoder.delegate).create(cls);
            MessageCodec created;
            // Flag 2 selects the message-set adapter, and everything else gets a reflective
            // schema.
            if ((info.flags & 2) == 2) {
                if (Lite.class.isAssignableFrom(cls)) {
                    created = new MessageSetSchemaAdapter(SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, info.defaultInstance);
                } else {
                    ExtensionHandler fullExtensions = ExtensionHandlers.full;
                    if (fullExtensions == null) {
                        // Full messages need the full extension handler, and building fails
                        // without it.
                        Preconditions.failIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    created = new MessageSetSchemaAdapter(SchemaSupport.fullUnknownFields, fullExtensions, info.defaultInstance);
                }
            } else if (Lite.class.isAssignableFrom(cls)) {
                // Syntax ordinal 1 gets no extension handler, and every other syntax gets the lite
                // one.
                ExtensionHandler liteExtensions = Joiner.ordinalOf(info.syntax()) != 1 ? ExtensionHandlers.lite : noExtensions;
                if (!(info instanceof MessageDescriptorInfo)) {
                    int[] table = ReflectiveSchema.intTable;
                    throw new ClassCastException();
                }
                created = ReflectiveSchema.create(info, Instantiators.lite, ListFieldAccessors.lite, SchemaSupport.liteUnknownFields, liteExtensions, MapFieldAccessors.lite);
            } else {
                ExtensionHandler fullExtensions;
                // Same rule as for lite, except a missing full handler is an error.
                if (Joiner.ordinalOf(info.syntax()) != 1) {
                    fullExtensions = ExtensionHandlers.full;
                    if (fullExtensions == null) {
                        Preconditions.failIllegalStateMessage("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    fullExtensions = null;
                }
                if (!(info instanceof MessageDescriptorInfo)) {
                    int[] table = ReflectiveSchema.intTable;
                    throw new ClassCastException();
                }
                created = ReflectiveSchema.create(info, Instantiators.full, ListFieldAccessors.full, SchemaSupport.fullUnknownFields, fullExtensions, MapFieldAccessors.full);
            }
            // Two threads may build codecs for the same class at once. putIfAbsent keeps the
            // first, so every caller ends up with the same instance.
            MessageCodec previous = (MessageCodec) concurrentHashMap.putIfAbsent(cls, created);
            return previous != null ? previous : created;
        }
        return cached;
    }
}
