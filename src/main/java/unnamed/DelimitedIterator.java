/*
 * Splits a CharSequence lazily. Each calcNext asks the producer for the next match from
 * nextSearchIndex and yields the range from currentStart to just before that match. hasNext and
 * next share one computed item through nextState, so repeated hasNext calls do not skip ranges.
 * The last range runs to the end of the input, and currentStart is then set to -1 to mark that it
 * has been yielded.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the ranges of the source text between the matches the producer finds; the producer
 * returns a ValuePair(Integer index, Integer length) or null when there is no further match.
 */
public final class DelimitedIterator implements Iterator {
    public final SequenceIterable sequence;
    // -1 when the next range is due, 0 at the end, 1 when nextItem is ready.
    public int nextState = -1;
    public int currentStart;
    public int nextSearchIndex;
    public IntRange nextItem;

    public DelimitedIterator(SequenceIterable sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        CharSequence input = (CharSequence) this.sequence.source;
        // A negative currentStart means the final range has already been produced.
        if (this.currentStart < 0) {
            this.nextState = 0;
            this.nextItem = null;
            return;
        }
        // The search index passes the end only after an empty match at the last position; the rest
        // of the input then becomes the final range.
        if (this.nextSearchIndex > input.length()) {
            this.nextItem = new IntRange(this.currentStart, input.length() - 1, 1);
            this.currentStart = -1;
        } else {
            ValuePair match = (ValuePair) ((Function2) this.sequence.producer).invoke(input, Integer.valueOf(this.nextSearchIndex));
            if (match == null) {
                this.nextItem = new IntRange(this.currentStart, input.length() - 1, 1);
                this.currentStart = -1;
            } else {
                int index = ((Integer) match.first).intValue();
                int length = ((Integer) match.second).intValue();
                // The range ends at index - 1, the last char before the match.
                this.nextItem = new IntRange(this.currentStart, index - 1, 1);
                // Example: for "a,b" with a one-char match at index 1, the first range is 0..0.
                // currentStart and the search index become 2, no further match is found, and the
                // last range is 2..2.
                this.currentStart = index + length;
                // An empty match moves the search on by one so it makes progress.
                this.nextSearchIndex = this.currentStart + (length == 0 ? 1 : 0);
            }
        }
        this.nextState = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState == -1) {
            // The item is computed at most once; repeated calls return the cached state.
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState == 0) {
            // Reached only after the final range; the iterator never starts over.
            throw new NoSuchElementException();
        }
        IntRange result = this.nextItem;
        // Clearing the item and resetting the state makes the next call compute a fresh range.
        this.nextItem = null;
        this.nextState = -1;
        return result;
    }
}
