/*
 * Holds a mutable map of preference keys to values behind a frozen flag; while the flag is true,
 * set fails through checkNotFrozen. Byte arrays are copied on the way in and out, and sets are
 * stored as unmodifiable copies. equals and hashCode compare byte arrays by content, so two
 * instances holding equal arrays match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Preferences {
    public final LinkedHashMap map;
    /**
     * Read on every mutation; as an AtomicBoolean, a change made on one thread is visible to
     * checkNotFrozen on another.
     */
    public final AtomicBoolean frozenState;

    public Preferences(LinkedHashMap map, boolean frozen) {
        this.map = map;
        this.frozenState = new AtomicBoolean(frozen);
    }

    public Preferences(boolean frozen) {
        this(new LinkedHashMap(), frozen);
    }

    public final Map toMap() {
        Iterable entries = this.map.entrySet();
        // The copy is sized for the entry count but never below a capacity of 16.
        int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries));
        Map copy = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for(Object element: entries) {
            Map.Entry entry = (Map.Entry)element;
            Object value;
            // Arrays are copied so that callers of toMap cannot change the stored bytes.
            if(entry.getValue() instanceof byte[]) {
                byte[] data = (byte[])entry.getValue();
                value = Arrays.copyOf(data, data.length);
            }
            else {
                value = entry.getValue();
            }
            ValuePair pair = new ValuePair(entry.getKey(), value);
            copy.put(pair.first, pair.second);
        }
        // The returned view is read-only; writing through it throws UnsupportedOperationException.
        Map result = Collections.unmodifiableMap(copy);
        return result;
    }

    public final void checkNotFrozen() {
        if(this.frozenState.get()) {
            CommonUtils.failIllegalStateMessage("Do mutate preferences once returned to DataStore.");
        }
    }

    public final Object get(NameKey namekey) {
        Object value = this.map.get(namekey);
        if(value instanceof byte[]) {
            byte[] data = (byte[])value;
            value = Arrays.copyOf(data, data.length);
        }
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof Preferences)) {
            return false;
        }
        if(this.map == ((Preferences)other).map) {
            return true;
        }
        if(((Preferences)other).map.size() != this.map.size()) {
            return false;
        }
        if(!((Preferences)other).map.isEmpty()) {
            for(Object element: ((Preferences)other).map.entrySet()) {
                Map.Entry entry = (Map.Entry)element;
                Object ownValue = this.map.get(entry.getKey());
                // A null here means the key is missing from this map, since set never stores null
                // values.
                if(ownValue == null) {
                    return false;
                }
                // Byte arrays are compared by content only when both values are arrays; an array
                // against a non-array is unequal.
                if(!(entry.getValue() instanceof byte[])) {
                    if(!CommonUtils.areEqual(entry.getValue(), ownValue)) {
                        return false;
                    }
                    continue;
                }
                if(!(ownValue instanceof byte[])) {
                    return false;
                }
                if(!Arrays.equals(((byte[])entry.getValue()), ((byte[])ownValue))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.map.entrySet().iterator();
        int hash = 0;
        // Sums value hashes only, so the result does not depend on iteration order. Byte arrays
        // hash by content to stay consistent with equals.
        while(iterator.hasNext()) {
            Object value = ((Map.Entry)iterator.next()).getValue();
            hash += value instanceof byte[] ? Arrays.hashCode(((byte[])value)) : value.hashCode();
        }
        return hash;
    }

    public final void set(NameKey namekey, Object value) {
        this.checkNotFrozen();
        Map target = this.map;
        // A null value removes the key instead of storing null.
        if(value == null) {
            this.checkNotFrozen();
            target.remove(namekey);
            return;
        }
        if(value instanceof Set) {
            // Copies the set into insertion-ordered storage and wraps it, so later changes to the
            // caller's set are not seen.
            Set set = Collections.unmodifiableSet(new LinkedHashSet((Set)value));
            target.put(namekey, set);
            return;
        }
        if(value instanceof byte[]) {
            value = Arrays.copyOf(((byte[])value), ((byte[])value).length);
        }
        target.put(namekey, value);
    }

    @Override
    public final String toString() {
        return CollectionsKt.joinToString(this.map.entrySet(), ",\n", "{\n", "\n}", new ValueMapper(14), 24);
    }
}
