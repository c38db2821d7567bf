package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Set view over a LongSparseMap. Kind 0 views entries and any other kind views keys. Removals
 * write through to the map, and adding is never supported.
 */
public final class MapViewSet extends AbstractSet implements Set {
    public final int kind;
    public final LongSparseMap map;

    public MapViewSet(LongSparseMap map, int i) {
        super();
        this.kind = i;
        this.map = map;
    }

    @Override
    public final boolean add(Object entry) {
        switch (this.kind) {
            // In kind 0, a null argument raises NullPointerException and a non-entry raises
            // ClassCastException before the unsupported-operation error.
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
        // A null collection fails with NullPointerException before the unsupported-operation
        // error.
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
                ((LongSparseMap) this.map).clear();
                return;
            default:
                ((LongSparseMap) this.map).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        int i = this.kind;
        LongSparseMap longSparseMap = (LongSparseMap) this.map;
        switch (i) {
            case 0:
                // An entry matches only when its key is present and the stored value equals the
                // entry's value. Non-entries never match.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    longSparseMap.getClass();
                    int iIndexOf = longSparseMap.indexOf(entry.getKey());
                    if (iIndexOf >= 0) {
                        Object[] objArr = longSparseMap.values;
                        objArr.getClass();
                        if (CommonUtils.areEqual(objArr[iIndexOf], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                // Key view: membership is key presence.
                return longSparseMap.containsKey(element);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean containsAll(Collection elements) {
        int i = this.kind;
        switch (i) {
            case 0:
                elements.getClass();
                return ((LongSparseMap) this.map).containsAllKeys(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((LongSparseMap) this.map).isEmpty();
            default:
                return ((LongSparseMap) this.map).isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        int i = this.kind;
        LongSparseMap longSparseMap = (LongSparseMap) this.map;
        switch (i) {
            case 0:
                longSparseMap.getClass();
                return new KeyValueIterator(longSparseMap, 0);
            default:
                longSparseMap.getClass();
                return new KeyValueIterator(longSparseMap, 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        int i = this.kind;
        boolean z = true;
        LongSparseMap longSparseMap = this.map;
        switch (i) {
            case 0:
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                longSparseMap.getClass();
                // checkMutable runs before the lookup, so its check applies even when nothing
                // would be removed.
                longSparseMap.checkMutable();
                int iIndexOf = longSparseMap.indexOf(entry.getKey());
                if (iIndexOf < 0) {
                    return false;
                }
                Object[] objArr = ((LongSparseMap) longSparseMap).values;
                objArr.getClass();
                // A matching key with a different value leaves the map unchanged and returns
                // false.
                if (!CommonUtils.areEqual(objArr[iIndexOf], entry.getValue())) {
                    return false;
                }
                ((LongSparseMap) longSparseMap).removeAt(iIndexOf);
                return true;
            default:
                longSparseMap.checkMutable();
                // Key view: removes the mapping for that key, if there is one.
                int iIndexOf2 = longSparseMap.indexOf(element);
                if (iIndexOf2 < 0) {
                    z = false;
                } else {
                    ((LongSparseMap) longSparseMap).removeAt(iIndexOf2);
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
                ((LongSparseMap) obj).checkMutable();
                // AbstractSet removes either through this view's remove or through the iterator,
                // depending on which collection is smaller, so both paths must reach the map.
                return super.removeAll(elements);
            default:
                ((LongSparseMap) obj).checkMutable();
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
                ((LongSparseMap) obj).checkMutable();
                // AbstractCollection walks this view and removes through the iterator.
                return super.retainAll(elements);
            default:
                ((LongSparseMap) obj).checkMutable();
                return super.retainAll(elements);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the map's entry count.
                return ((LongSparseMap) this.map).size;
            default:
                return ((LongSparseMap) this.map).size;
        }
    }
}
