package unnamed;

/**
 * Layout of a map field's entries: key and value wire types and their defaults.
 */
public final class MapEntryMetadata {
    public final WireFieldType keyType;
    public final Object defaultKey = "";
    public final WireFieldType valueType;
    public final Object defaultValue;

    public MapEntryMetadata(WireFieldType keyType, WireFieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
