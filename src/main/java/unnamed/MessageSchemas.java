package unnamed;

public abstract class MessageSchemas {
    /**
     * Map entry layout for string keys with PreferenceValue message values, defaulting to its
     * default instance.
     */
    public static final MapEntryMetadata schema;

    static {
        WireFieldType keyType = WireFieldType.STRING;
        WireFieldType valueType = WireFieldType.MESSAGE;
        PreferenceValue defaultValue = PreferenceValue.defaultInstance();
        schema = new MapEntryMetadata(keyType, valueType, defaultValue);
    }
}
