/*
 * Read-only List view over a float array. get boxes each element, and contains, indexOf and
 * lastIndexOf compare by Float.floatToIntBits. The array reference is stored as passed in, so
 * later writes to that array show through the list.
 */
package unnamed;

import java.util.RandomAccess;

public final class FloatArrayList extends ReadOnlyList implements RandomAccess {
    public final float[] values;

    public FloatArrayList(float[] values) {
        this.values = values;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    public final boolean contains(Object obj) {
        // Only Float arguments can match, so a Double or Integer of equal value gives false.
        if (obj instanceof Float) {
            float floatValue = ((Number) obj).floatValue();
            float[] array = this.values;
            int length = array.length;
            int i = 0;
            while (i < length) {
                // Bit comparison means NaN matches NaN, but 0.0f does not match -0.0f, unlike ==.
                if (Float.floatToIntBits(array[i]) != Float.floatToIntBits(floatValue)) {
                    i++;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public final Object get(int i) {
        // Boxes on every call. An index outside 0 to size-1 throws from the array access.
        return Float.valueOf(this.values[i]);
    }

    public final int indexOf(Object obj) {
        if (obj instanceof Float) {
            float floatValue = ((Number) obj).floatValue();
            float[] array = this.values;
            int length = array.length;
            int i = 0;
            while (i < length) {
                if (Float.floatToIntBits(array[i]) != Float.floatToIntBits(floatValue)) {
                    i++;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    public final boolean isEmpty() {
        return this.values.length == 0;
    }

    public final int lastIndexOf(Object obj) {
        if (obj instanceof Float) {
            float floatValue = ((Number) obj).floatValue();
            // Scans from the last index down. For three elements it checks 2, 1 and 0, then stops
            // when the next index would be -1. An empty array skips the loop and returns -1.
            int length = this.values.length - 1;
            if (length >= 0) {
                while (true) {
                    int i = length - 1;
                    if (Float.floatToIntBits(this.values[length]) == Float.floatToIntBits(floatValue)) {
                        return length;
                    }
                    if (i < 0) {
                        break;
                    }
                    length = i;
                }
            }
        }
        return -1;
    }
}
