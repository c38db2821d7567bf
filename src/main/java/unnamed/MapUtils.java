package unnamed;

import java.util.AbstractMap;

public final class MapUtils {
    /**
     * Returns target, or a mutable copy of it, with source's entries added, and source wins on
     * duplicate keys. An empty source returns target unchanged, even if it is immutable.
     */
    public static ImmutableLinkedMap mergeMaps(Object target, Object source) {
        ImmutableLinkedMap m0 = (ImmutableLinkedMap)target;
        AbstractMap m1 = (ImmutableLinkedMap)source;
        if (!m1.isEmpty()) {
            if (!m0.mutable) {
                m0 = m0.mutableCopy();
            }

            m0.checkMutable();
            if (!m1.isEmpty()) {
                m0.putAll(m1);
            }
        }

        return m0;
    }
}
