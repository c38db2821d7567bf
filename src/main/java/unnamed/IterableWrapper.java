package unnamed;

import java.util.Iterator;

/**
 * Mode decides how delegate is read in iterator(): 0 casts it to IntRange, 1 wraps this object,
 * anything else expects an Iterator.
 */
public final class IterableWrapper implements Iterable {
    public final int mode;

    public final Object delegate;

    public IterableWrapper(TaskRunner taskRunner) {
        this.mode = 1;
        this.delegate = taskRunner;
    }

    @Override // unnamed.IteratorSource
    public final Iterator iterator() {
        int i = this.mode;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((IntRange) obj).iterator();
            case 1:
                return new WrapperIterator(this);
            default:
                return (Iterator) obj;
        }
    }

    public IterableWrapper(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }
}
