/*
 * Parallel arrays where index i holds a key and its value; both start with room for four, and size
 * counts the filled slots.
 */
package unnamed;

/**
 * Keys and values kept side by side in two arrays.
 */
public class IndexedSource {
    public Object[] elements = new Object[4];
    public Object[] values = new Object[4];
    public int size;

    public final Object keyAt(int index) {
        return this.elements[index];
    }

    public final Object valueAt(int index) {
        return this.values[index];
    }

    public final void removeAt(int index) {
        // Shifts the tail left by one: for size 4 and index 1, moved is 2, slots 2 and 3 move to 1
        // and 2, size becomes 3 and slot 3 is cleared so it holds no stale reference. index must
        // be below size.
        int moved = this.size - index - 1;
        System.arraycopy(this.elements, index + 1, this.elements, index, moved);
        System.arraycopy(this.values, index + 1, this.values, index, moved);
        this.size--;
        this.elements[this.size] = null;
        this.values[this.size] = null;
    }
}
