/*
 * Iterable with two forms chosen by constructor: kind 0 walks a char sequence with a match finder
 * through DelimitedIterator, and kind 1 wraps an IterableWrapper with a PageSwitcher through
 * MappingIterator. Each iterator call builds a new iterator over this object.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable {
    public final int kind;
    public final Object source;
    public final Provider producer;

    public SequenceIterable(CharSequence charSequence, Function2 matchFinder) {
        this.kind = 0;
        // A null char sequence throws NullPointerException here.
        charSequence.getClass();
        this.source = charSequence;
        this.producer = matchFinder;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new DelimitedIterator(this);
            default:
                return new MappingIterator(this);
        }
    }

    public SequenceIterable(IterableWrapper iterableWrapper, PageSwitcher pageSwitcher) {
        this.kind = 1;
        this.source = iterableWrapper;
        this.producer = pageSwitcher;
    }
}
