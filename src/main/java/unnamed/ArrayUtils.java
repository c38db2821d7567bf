/*
 * Static array helpers: range copies built on System.arraycopy, zero-filling, a first-element
 * lookup, and a byte-array joiner whose prefix, postfix and transform are switched off by bits in
 * a flags argument.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayUtils extends CommonUtils {
    /**
     * Copies from[sourceStart, sourceEnd) into to, starting at destinationOffset. The getClass calls
     * fail fast on null arrays.
     */
    public static void copyIntRange(int[] from, int[] to, int destinationOffset, int sourceStart, int sourceEnd) {
        from.getClass();
        to.getClass();
        System.arraycopy(from, sourceStart, to, destinationOffset, sourceEnd - sourceStart);
    }

    /**
     * Same contract as copyIntRange, for object arrays. sourceEnd is exclusive, so a sourceEnd
     * equal to sourceStart copies nothing, and a smaller one makes arraycopy throw on the negative
     * length.
     */
    public static void copyObjectRange(Object[] from, Object[] to, int destinationOffset, int sourceStart, int sourceEnd) {
        from.getClass();
        to.getClass();
        System.arraycopy(from, sourceStart, to, destinationOffset, sourceEnd - sourceStart);
    }

    /**
     * When flag 4 is set, sourceStart is ignored and copying starts at 0. The copy always lands at
     * index 0.
     */
    public static void copyObjectRangeWithDefaults(Object[] from, Object[] to, int sourceStart, int sourceEnd, int flags) {
        copyObjectRange(from, to, 0, ((flags & 4) != 0 ? 0 : sourceStart), sourceEnd);
    }

    public static void clearInts(int[] array) {
        Arrays.fill(array, 0, array.length, 0);
    }

    /**
     * Boxes the first element; an empty array gives null instead of throwing.
     */
    public static Integer firstOrNull(int[] array) {
        if (array.length == 0) {
            return null;
        }
        return array[0];
    }

    /**
     * Flag bit 2 drops the "[" prefix, bit 4 drops the "]" postfix, and bit 0x20 discards
     * transform so each byte prints through String.valueOf. Example: {1, 2} with separator ", "
     * and flags 0 gives "[1, 2]"; with flags 6 it gives "1, 2".
     */
    public static String joinBytes(byte[] array, String separator, Function1 transform, int flags) {
        String prefix = ((flags & 2) != 0 ? "" : "[");
        String postfix = ((flags & 4) != 0 ? "" : "]");
        if (((flags & 0x20) != 0)) {
            transform = null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        int count = 0;
        for (byte element : array) {
            // count starts at 0, so the separator goes before every element except the first.
            if (++count > 1) {
                stringBuilder.append(separator);
            }
            if (transform != null) {
                // The transform's result must be a CharSequence or the cast throws.
                stringBuilder.append((CharSequence) transform.invoke(element));
            } else {
                stringBuilder.append(String.valueOf(element));
            }
        }
        stringBuilder.append(postfix);
        return stringBuilder.toString();
    }
}
