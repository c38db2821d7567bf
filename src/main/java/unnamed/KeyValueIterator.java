/*
 * Walks the slot arrays of a MapFieldLite, yielding entries, keys or values according to type, and
 * lets remove() delete the last returned slot. Slots whose presence value is negative are skipped.
 * The map's modCount is compared on every next() and remove() to detect outside changes.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * type 0 walks the entries, 1 the keys, any other type the values.
 */
public final class KeyValueIterator implements Iterator {
  public final int type;

  /**
   * Invariant: after construction and after each next(), index points at the next live slot or
   * equals map.length, so hasNext() only needs to compare. For example, presence {0, -1, 5} with
   * length 3 yields slots 0 and 2, after which index is 3.
   */
  public int index;

  public final MapFieldLite map;

  /**
   * -1 means there is no slot to remove. It is set that way at the start and after each remove().
   */
  public int lastIndex = -1;

  public int expectedModCount;

  public KeyValueIterator(MapFieldLite map, int type) {
    this.type = type;
    this.map = map;
    this.lastIndex = -1;
    this.expectedModCount = map.modCount;
    skipRemovedEntries();
  }

  public final void checkForComodification() {
    if (map.modCount != expectedModCount) {
      throw new ConcurrentModificationException();
    }
  }

  public final void skipRemovedEntries() {
    while (index < map.length && map.presence[index] < 0) {
      index++;
    }
  }

  @Override
  public final boolean hasNext() {
    return index < map.length;
  }

  @Override
  public final Object next() {
    MapFieldLite map = this.map;
    switch (this.type) {
      case 0: {
        checkForComodification();
        int i = this.index;
        if (i >= map.length) {
          throw new NoSuchElementException();
        }
        index = i + 1;
        lastIndex = i;
        Map.Entry entry = new AbstractMap.SimpleEntry(map.keys[i], map.values[i]);
        skipRemovedEntries();
        return entry;
      }
      case 1: {
        checkForComodification();
        int i = this.index;
        if (i >= map.length) {
          throw new NoSuchElementException();
        }
        index = i + 1;
        lastIndex = i;
        Object r = map.keys[i];
        skipRemovedEntries();
        return r;
      }
      default: {
        checkForComodification();
        int i = this.index;
        if (i >= map.length) {
          throw new NoSuchElementException();
        }
        index = i + 1;
        lastIndex = i;
        Object[] contents = map.values;
        contents.getClass();
        Object r = contents[lastIndex];
        skipRemovedEntries();
        return r;
      }
    }
  }

  @Override
  public final void remove() {
    checkForComodification();
    if (lastIndex != -1) {
      MapFieldLite map = this.map;
      map.checkMutable();
      map.removeAt(lastIndex);
      lastIndex = -1;
      // Resyncing the expected count lets iteration continue after this iterator's own removal
      // without a ConcurrentModificationException.
      expectedModCount = map.modCount;
      return;
    }
    CommonUtils.failIllegalStateMessage("Call next() before removing element from the iterator.");
  }
}
