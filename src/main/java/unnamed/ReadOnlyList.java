/*
 * Routes AbstractList.size to the abstract getSize; subclasses still supply get.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size comes from getSize().
 */
public abstract class ReadOnlyList extends AbstractList {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
