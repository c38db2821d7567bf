/*
 * Advances lazily, one match at a time. hasNext and next call calcNext only while nextState is
 * negative, so repeated hasNext calls never skip a match.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the matches of an IterableWrapper in mode 1: the first comes from the wrapped supplier,
 * each later one from RegexMatchResult.next(), until one is null.
 */
public final class WrapperIterator implements Iterator {
    public final IterableWrapper sequence;
    public Object nextItem;
    // -2 before the first match is read, -1 when the next one is due, 0 at the end, 1 when ready.
    public int nextState = -2;

    public WrapperIterator(IterableWrapper sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        if (this.nextState == -2) {
            // Only the very first fetch reads sequence.delegate, which must be a ValueSupplier.
            this.nextItem = ((ValueSupplier) this.sequence.delegate).getValue();
        } else {
            // Each later fetch advances from the previous item, which must be a RegexMatchResult.
            this.nextItem = ((RegexMatchResult) this.nextItem).next();
        }
        // A null result ends iteration for good, because state 0 is never reset.
        this.nextState = this.nextItem == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState < 0) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState < 0) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        // Setting -1 defers the next fetch until it is asked for, and leaves the returned item in
        // nextItem for calcNext to advance from.
        this.nextState = -1;
        return this.nextItem;
    }
}
