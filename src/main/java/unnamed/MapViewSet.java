/*
 * Both views use the map's slot lookup: indexOf finds a key's slot, the values array holds values
 * by slot, and removeAt deletes a slot. Mutating calls go through checkMutable before changing
 * anything. Iteration uses KeyValueIterator in mode 0 for entries and mode 1 for keys, while
 * isEmpty, size and clear act on the map directly in either kind.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Set view over a MapFieldLite. Kind 0 views entries and any other kind views keys. Removals
 * write through to the map, and adding is never supported.
 */
public final class MapViewSet extends AbstractSet implements Set {
    public final int kind;
    /**
     * The backing map; every read and removal through this set goes to it.
     */
    public final MapFieldLite map;

    public MapViewSet(MapFieldLite map, int i) {
        super();
        this.kind = i;
        this.map = map;
    }

    @Override
    public final boolean add(Object entry) {
        switch (this.kind) {
            case 0:
                ((Map.Entry) entry).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        int i = this.kind;
        elements.getClass();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((MapFieldLite) this.map).clear();
                return;
            default:
                ((MapFieldLite) this.map).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        int i = this.kind;
        MapFieldLite mapField = (MapFieldLite) this.map;
        switch (i) {
            case 0:
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    mapField.getClass();
                    int entryIndex = mapField.indexOf(entry.getKey());
                    if (entryIndex >= 0) {
                        Object[] storedValues = mapField.values;
                        storedValues.getClass();
                        // Values are compared with areEqual against the value stored at the key's
                        // slot, not by entry identity.
                        if (CommonUtils.areEqual(storedValues[entryIndex], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                return mapField.containsKey(element);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean containsAll(Collection elements) {
        int i = this.kind;
        switch (i) {
            case 0:
                elements.getClass();
                // The entry view passes the whole collection to containsAllKeys. The key view uses
                // the inherited loop over contains.
                return ((MapFieldLite) this.map).containsAllKeys(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((MapFieldLite) this.map).isEmpty();
            default:
                return ((MapFieldLite) this.map).isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        int i = this.kind;
        MapFieldLite mapField = (MapFieldLite) this.map;
        switch (i) {
            case 0:
                mapField.getClass();
                return new KeyValueIterator(mapField, 0);
            default:
                mapField.getClass();
                return new KeyValueIterator(mapField, 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        int i = this.kind;
        boolean z = true;
        MapFieldLite mapField = this.map;
        switch (i) {
            case 0:
                // In the entry view, a non-entry returns false before checkMutable runs. In the
                // key view, checkMutable always runs first.
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                mapField.getClass();
                mapField.checkMutable();
                int entryIndex = mapField.indexOf(entry.getKey());
                if (entryIndex < 0) {
                    return false;
                }
                Object[] storedValues = ((MapFieldLite) mapField).values;
                storedValues.getClass();
                // An entry is removed only if its value also matches. For {a=1}, removing a=2
                // returns false and leaves the map unchanged.
                if (!CommonUtils.areEqual(storedValues[entryIndex], entry.getValue())) {
                    return false;
                }
                ((MapFieldLite) mapField).removeAt(entryIndex);
                return true;
            default:
                mapField.checkMutable();
                int keyIndex = mapField.indexOf(element);
                if (keyIndex < 0) {
                    z = false;
                } else {
                    ((MapFieldLite) mapField).removeAt(keyIndex);
                }
                return z;
        }
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection elements) {
        int i = this.kind;
        Object obj = this.map;
        elements.getClass();
        switch (i) {
            case 0:
                ((MapFieldLite) obj).checkMutable();
                return super.removeAll(elements);
            default:
                ((MapFieldLite) obj).checkMutable();
                return super.removeAll(elements);
        }
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection elements) {
        int i = this.kind;
        Object obj = this.map;
        elements.getClass();
        switch (i) {
            case 0:
                ((MapFieldLite) obj).checkMutable();
                return super.retainAll(elements);
            default:
                ((MapFieldLite) obj).checkMutable();
                return super.retainAll(elements);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Reads the map's size field; both views report the same count.
                return ((MapFieldLite) this.map).size;
            default:
                return ((MapFieldLite) this.map).size;
        }
    }
}
