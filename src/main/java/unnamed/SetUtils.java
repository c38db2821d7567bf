/*
 * Static helpers that build insertion-ordered sets. subtract copies source without the elements of
 * toRemove. setOf builds a set from its arguments, with shortcuts for zero and one element.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUtils extends CommonUtils {
    public static Set subtract(Set source, Set toRemove) {
        // getClass throws NullPointerException for a null argument before any work is done.
        source.getClass();
        toRemove.getClass();
        if (toRemove.isEmpty()) {
            return new LinkedHashSet(source);
        }
        if (toRemove instanceof Set) {
            LinkedHashSet linkedHashSetOf = new LinkedHashSet();
            // Keeps the iteration order of source and drops each element that toRemove contains.
            for (Object next : source) {
                if (!((Set) toRemove).contains(next)) {
                    linkedHashSetOf.add(next);
                }
            }
            return linkedHashSetOf;
        }
        LinkedHashSet linkedHashSetOf2 = new LinkedHashSet(source);
        linkedHashSetOf2.removeAll(toRemove);
        return linkedHashSetOf2;
    }

    public static Set setOf(Object... elements) {
        int length = elements.length;
        if (length == 0) {
            // The empty and singleton results are immutable, so callers must not add to them.
            return Collections.EMPTY_SET;
        }
        if (length != 1) {
            // Capacity is sized from the argument count; a duplicate keeps the position of its
            // first occurrence.
            LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtils.mapCapacity(elements.length));
            for (Object element : elements) {
                linkedHashSet.add(element);
            }
            return linkedHashSet;
        }
        Set singleton = Collections.singleton(elements[0]);
        singleton.getClass();
        return singleton;
    }
}
