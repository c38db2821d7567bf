/*
 * Exposes a MapFieldLite's values as a Collection without copying them: size, contains, clear and
 * isEmpty forward to the map, and iteration goes through a KeyValueIterator over that same map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A live view of the values in a MapFieldLite. Removals go straight to the map.
 */
public final class MapValuesCollection extends AbstractCollection<Object> implements Collection<Object> {

  public final MapFieldLite map;

  public MapValuesCollection(final MapFieldLite map) {
    this.map = map;
  }

  @Override
  public final Iterator<Object> iterator() {
    return new KeyValueIterator(this.map, 2);
  }

  /**
   * Adding is refused, since a bare value has no key to store it under.
   */
  @Override
  public final boolean add(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection<? extends Object> c) {
    throw new UnsupportedOperationException();
  }

  /**
   * checkMutable runs before AbstractCollection walks the iterator and removes matches, so if it
   * throws, no entry is visited.
   */
  @Override
  public final boolean retainAll(Collection<?> c) {
    this.map.checkMutable();
    return super.retainAll(c);
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    this.map.checkMutable();
    return super.removeAll(c);
  }

  @Override
  public final int size() { return map.size; }

  @Override
  public final boolean contains(Object o) { return map.containsValue(o); }

  @Override
  public final void clear() { map.clear(); }

  /**
   * Removes only the one entry at the index indexOfValue reports, so other entries holding an
   * equal value stay; a negative index means no match and returns false.
   */
  @Override
  public final boolean remove(Object o) {
    this.map.checkMutable();
    int index = this.map.indexOfValue(o);
    if (index >= 0) {
      this.map.removeAt(index);
      return true;
    }

    return false;
  }

  @Override
  public final boolean isEmpty() { return map.isEmpty(); }
}
