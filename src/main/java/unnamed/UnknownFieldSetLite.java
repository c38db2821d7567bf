/*
 * Append-only store of unrecognised fields, held in two parallel arrays that grow together, with
 * count marking the used prefix. storeField refuses instances that are not mutable. equals and
 * hashCode look only at the first count entries, so spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

/**
 * Fields of a message that its schema does not know: parallel tags and values (ByteString for
 * length-delimited, Long for varint and fixed64, Integer for fixed32).
 */
public final class UnknownFieldSetLite {
    /**
     * Shared immutable instance: storeField on it always throws UnsupportedOperationException.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(false);
    public int count;
    public int[] tags = new int[0];
    public Object[] values = new Object[0];
    public int memoizedSize = -1;
    public boolean mutable;

    public UnknownFieldSetLite(boolean mutable) {
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(true);
    }

    public final void storeField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        if (this.count == this.tags.length) {
            // Growth example: the first store grows capacity from 0 to 8, and the ninth grows it
            // from 8 to 16.
            int capacity = Math.max(8, this.count * 2);
            // Both arrays are resized together, so an index always names the same field in each.
            this.tags = Arrays.copyOf(this.tags, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.tags[this.count] = tag;
        this.values[this.count] = value;
        this.count++;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite store = (UnknownFieldSetLite) other;
        // Only copies of the used prefix are compared, so leftover slots are ignored. Values are
        // compared element by element with their own equals, and mutable plays no part.
        return this.count == store.count
                && Arrays.equals(Arrays.copyOf(this.tags, this.count), Arrays.copyOf(store.tags, store.count))
                && Arrays.equals(Arrays.copyOf(this.values, this.count), Arrays.copyOf(store.values, store.count));
    }

    @Override
    public final int hashCode() {
        // Built from the same prefixes as equals, so equal sets always hash equally.
        return (this.count * 31 + Arrays.hashCode(Arrays.copyOf(this.tags, this.count))) * 31 + Arrays.hashCode(Arrays.copyOf(this.values, this.count));
    }
}
