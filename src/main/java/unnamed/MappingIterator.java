/*
 * Lazily maps a sequence: the iterator over the sequence's source is taken once, at construction.
 * hasNext defers to that iterator, and each next applies the producer to exactly one source
 * element.
 */
package unnamed;

import java.util.Iterator;

/**
 * Yields each element of the source passed through the producer.
 */
public final class MappingIterator implements Iterator {
    public final SequenceIterable sequence;
    public final Iterator iterator;

    public MappingIterator(SequenceIterable sequence) {
        this.sequence = sequence;
        this.iterator = ((Iterable) sequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((Function1) this.sequence.producer).invoke(this.iterator.next());
    }
}
