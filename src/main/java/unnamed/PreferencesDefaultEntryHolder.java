/*
 * Builds the map entry description once, when the class loads, pairing string keys with
 * PreferenceValue message values.
 */
package unnamed;

public abstract class PreferencesDefaultEntryHolder {
    /**
     * Map entry layout for string keys with PreferenceValue message values, defaulting to its
     * default instance.
     */
    public static final MapEntryMetadata defaultEntry;

    static {
        WireFieldType keyType = WireFieldType.STRING;
        WireFieldType valueType = WireFieldType.MESSAGE;
        // The default value is the shared instance that PreferenceMap.mergeField also uses for an
        // entry without a value.
        PreferenceValue defaultValue = PreferenceValue.defaultInstance();
        defaultEntry = new MapEntryMetadata(keyType, valueType, defaultValue);
    }
}
