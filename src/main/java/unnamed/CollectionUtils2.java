package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CollectionUtils2 extends IdListParser {

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An empty collection gives 0..-1, an empty range.
     */
    public static IntRange2 indicesOf(final Collection collection) {
        return new IntRange2(0, collection.size() - 1, 1);
    }

    /**
     * With no arguments, the shared DefaultValue.instance is returned. Otherwise the result is a
     * fixed-size list backed by args.
     */
    public static List listOf(Object... args) {
        if (args.length > 0) {
            List l = Arrays.asList(args);
            l.getClass();
            return l;
        } else {
            return DefaultValue.instance;
        }
    }

    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        } else {
            // Always a new, independent ArrayList.
            return new ArrayList(new ArrayCollection(elements));
        }
    }

}
