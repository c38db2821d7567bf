package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapUtils {
    /**
     * Returns target, or a mutable copy of it, with source's entries added, and source wins on
     * duplicate keys. An empty source returns target unchanged, even if it is immutable.
     */
    public static MapFieldLite mergeMaps(Object target, Object source) {
        MapFieldLite targetMap = (MapFieldLite)target;
        AbstractMap sourceMap = (MapFieldLite)source;
        if (!sourceMap.isEmpty()) {
            if (!targetMap.mutable) {
                targetMap = targetMap.mutableCopy();
            }

            targetMap.checkMutable();
            if (!sourceMap.isEmpty()) {
                targetMap.putAll(sourceMap);
            }
        }

        return targetMap;
    }

    /**
     * Keeps the order of pairs; a later pair wins on a duplicate key.
     */
    public static Map mapOf(ValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * A hash map capacity that holds expectedSize entries without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * A missing key throws NoSuchElementException; a key mapped to null gives null.
     */
    public static Object getValue(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
