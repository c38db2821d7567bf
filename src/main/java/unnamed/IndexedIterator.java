/*
 * Walks an IndexedSource by position, from zero up to a size fixed at construction, returning
 * keys, values or raw elements depending on kind. next reads the slot at cursor and advances it.
 * remove steps cursor back, removes that slot through the source and shrinks size, so the next
 * call reads the same index again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    /**
     * Set by next and cleared by remove, so remove works at most once per next.
     */
    public boolean canRemove;

    public int cursor;

    // 0 iterates keys, 1 values, 2 the elements of an IndexedSource
    public int kind;

    /**
     * Copied once from the source and changed only by remove, so changes made to the source
     * elsewhere do not move this bound.
     */
    public int size;

    public Object source;

    public IndexedIterator(IndexedSource arraySource) {
        this(arraySource.size);
        this.kind = 2;
        this.source = arraySource;
    }

    /**
     * Both branches store the same source, so kind matters only in next; i is not checked, and any
     * value other than 0 or 1 reads elements.
     */
    public IndexedIterator(IndexedSource indexedSource, int i) {
        this(indexedSource.size);
        this.kind = i;
        switch (i) {
            case 1:
                this.source = indexedSource;
                break;
            default:
                this.source = indexedSource;
                break;
        }
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        int kind = this.kind;
        Object source = this.source;
        Object result;
        switch (kind) {
            case 0:
                result = ((IndexedSource) source).keyAt(i);
                break;
            case 1:
                result = ((IndexedSource) source).valueAt(i);
                break;
            default:
                result = ((IndexedSource) source).elements[i];
                break;
        }
        this.cursor = this.cursor + 1;
        this.canRemove = true;
        return result;
    }

    @Override // java.util.Iterator
    public void remove() {
        if (this.canRemove) {
            // cursor already points past the element just returned; for example, after next
            // returns index 3, cursor goes from 4 back to 3, removeAt(3) runs and size drops by
            // one.
            this.cursor--;
            int s = this.cursor;
            int kind = this.kind;
            Object o2 = this.source;
            switch (kind) {
                case 0:
                    ((IndexedSource) o2).removeAt(s);
                    break;
                case 1:
                    ((IndexedSource) o2).removeAt(s);
                    break;
                default:
                    ((IndexedSource) o2).removeAt(s);
                    break;
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        // Reached when remove comes before any next, or twice in a row.
        CommonUtils.failIllegalStateMessage("Call next() before removing an element.");
    }

    /**
     * cursor keeps its default of zero, so iteration starts at the first slot.
     */
    public IndexedIterator(int n) {
        this.size = n;
    }
}
