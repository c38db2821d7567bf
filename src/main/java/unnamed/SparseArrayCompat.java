/*
 * Stores int keys and values in two parallel arrays, of which only the first size slots are in
 * use. Cloning copies both arrays, and toString prints the used slots as a brace-enclosed
 * key=value list.
 */
package unnamed;

public final class SparseArrayCompat implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The key and value arrays are copied, so changing either array in the clone leaves the
        // original untouched. Stored values are still shared.
        Object cloned = super.clone();
        cloned.getClass();
        SparseArrayCompat clone = (SparseArrayCompat) cloned;
        clone.keys = this.keys.clone();
        clone.values = this.values.clone();
        return clone;
    }

    @Override
    public final String toString() {
        // A zero or negative size prints "{}" without reading either array.
        if (this.size <= 0) {
            return "{}";
        }
        // Presizes the builder at roughly 28 characters per entry. Only the first size slots are
        // printed.
        StringBuilder b = new StringBuilder(this.size * 28);
        // For keys {3, 7}, values {"a", "b"} and size 2, the result is "{3=a, 7=b}".
        b.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                b.append(", ");
            }
            b.append(this.keys[i]);
            b.append('=');
            Object value = this.values[i];
            // A map stored inside itself prints as "(this Map)" rather than recursing forever.
            if (value != this) {
                b.append(value);
            } else {
                b.append("(this Map)");
            }
        }
        return b.append('}').toString();
    }
}
