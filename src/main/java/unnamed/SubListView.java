/*
 * Window over an AbstractList covering indices from fromIndex up to but excluding the end index;
 * reads go straight to the backing list, and writes use AbstractList's defaults, which throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends AbstractList implements RandomAccess {
    public final AbstractList list;
    public final int fromIndex;
    public final int _size;

    public SubListView(AbstractList list, int i, int i2) {
        this.list = list;
        this.fromIndex = i;
        RuntimeUtils.checkRange(i, i2, list.size());
        this._size = i2 - i;
    }

    @Override
    public final int size() {
        return this._size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this._size;
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
        }
        return this.list.get(this.fromIndex + i);
    }

    @Override
    public final List subList(int i, int i2) {
        RuntimeUtils.checkRange(i, i2, this._size);
        AbstractList listBase = this.list;
        int i3 = this.fromIndex;
        // Nested windows are rebased onto the same backing list: subList(1, 3) of a view starting
        // at 4 becomes a view over indices 5 and 6.
        return new SubListView(listBase, i + i3, i2 + i3);
    }
}
