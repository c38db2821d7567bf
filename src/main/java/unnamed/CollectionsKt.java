/*
 * Static list and collection helpers for building lists, adding or removing elements, safe index
 * lookup, size guesses and joining elements into a string. The list-returning helpers other than
 * listOf build a fresh ArrayList that the caller may change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class CollectionsKt extends RuntimeUtils {

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An empty collection gives 0..-1, an empty range.
     */
    public static IntRange indicesOf(final Collection collection) {
        // Size 3 gives 0..2 with step 1.
        return new IntRange(0, collection.size() - 1, 1);
    }

    /**
     * With no arguments, the shared Collections.EMPTY_LIST is returned. Otherwise the result is a
     * fixed-size list backed by args.
     */
    public static List listOf(Object... args) {
        if (args.length > 0) {
            List l = Arrays.asList(args);
            l.getClass();
            return l;
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        } else {
            // Always a new, independent ArrayList.
            return new ArrayList(Arrays.asList(elements));
        }
    }

    public static ArrayList plus(Collection collection, Iterable elements) {
        // collection is copied first, so neither input changes, and duplicates from both sides are
        // kept.
        ArrayList result = new ArrayList(collection);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }

    /**
     * The elements of source that elements does not contain, in source's order.
     */
    public static ArrayList minus(Iterable source, Iterable elements) {
        // An elements value that is not a Collection is copied into a list once, so contains can
        // be called for each source element.
        Collection other = elements instanceof Collection ? (Collection) elements : toList(elements);
        ArrayList result = new ArrayList();
        for (Object element : source) {
            // contains uses equals, so every copy of a listed value is dropped, while unlisted
            // duplicates in source are kept.
            if (!other.contains(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static List toList(Iterable source) {
        ArrayList result = new ArrayList();
        for (Object element : source) {
            result.add(element);
        }
        return result;
    }

    public static Object getOrNull(int index, List list) {
        // An index out of range, including a negative one, gives null instead of throwing; a
        // stored null also gives null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int collectionSizeOrDefault(Iterable source) {
        // 10 is only a size guess for an Iterable that is not a Collection.
        return source instanceof Collection ? ((Collection) source).size() : 10;
    }

    /**
     * Mask bits default the parameters after items: 2 prefix, 4 postfix and 32 transform give
     * "", "" and none.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // Mask 38 (2|4|32) with separator ", " over [1, 2] gives "1, 2".
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object element : items) {
            // The separator goes before every element except the first.
            if (++count > 1) {
                sb.append(separator);
            }
            if (transform != null) {
                // transform must return a CharSequence, or the cast throws.
                sb.append((CharSequence) transform.invoke(element));
            } else {
                sb.append(String.valueOf(element));
            }
        }
        sb.append(postfix);
        return sb.toString();
    }
}
