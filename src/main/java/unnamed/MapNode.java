/*
 * Entries sort by key alone, while equals and hashCode follow the Map.Entry contract on both key
 * and value, so a node equals any Map.Entry with the same pair. Only setValue changes state, after
 * asking the owner whether it may.
 */
package unnamed;

import java.util.Map;

/**
 * Map entry whose key orders entries; writes through setValue are checked against the owning
 * MapFieldLite.
 */
public final class MapNode implements Map.Entry, Comparable {
    public final MapFieldLite owner;
    public final Comparable key;
    public Object value;

    public MapNode(MapFieldLite fieldSet, Comparable comparable, Object obj) {
        this.owner = fieldSet;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering ignores values; the other object must be a MapNode and this key non-null, or
        // the cast or compareTo throws.
        return this.key.compareTo(((MapNode) obj).key);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        // Keys and values are compared null-safely, so a null key matches only a null key.
        if (comparable == null ? entry.getKey() == null : comparable.equals(entry.getKey())) {
            Object currentValue = this.value;
            Object otherValue = entry.getValue();
            if (currentValue == null ? otherValue == null : currentValue.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // XOR of the key and value hashes, with null counting as 0: key hash 6 and value hash 3
        // give 5, as Map.Entry requires.
        return (obj != null ? obj.hashCode() : 0) ^ hashCode;
    }

    public final Object setValue(Object obj) {
        // The owner check runs before the write, so if it throws the old value stays in place and
        // nothing is returned.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
