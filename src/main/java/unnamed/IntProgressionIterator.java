/*
 * Yields the integers from first to last, both included, stepping by step, upward for a positive
 * step and downward otherwise. For example, (1, 5, 2) yields 1, 3, 5. Iteration ends when the
 * current value equals end, and the last value flips hasNextValue off.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public int nextValue;
    public final int end;
    public boolean hasNextValue;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = false;
        // A range pointing the wrong way for the step's sign is empty; (5, 1, 1) yields nothing.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.hasNextValue = notEmpty;
        // An empty iterator parks nextValue on end, so nextInt reaches the end branch and throws.
        this.nextValue = !notEmpty ? last : first;
    }

    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override 
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int i = this.nextValue;
        if (i != this.end) {
            this.nextValue = this.step + i;
            return i;
        }
        // Reached only at end: the first visit returns end, and a second visit finds the flag
        // cleared and throws.
        if (!this.hasNextValue) {
            throw new NoSuchElementException();
        }
        this.hasNextValue = false;
        return i;
    }

    @Override 
    public final void remove() {
        // The sequence is read-only, so removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
