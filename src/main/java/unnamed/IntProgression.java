/*
 * Arithmetic progression of ints that normalises last in the constructor, so iteration, emptiness,
 * equality and hashing all work from the value actually reached.
 */
package unnamed;

import java.util.Iterator;

/**
 * The ints from first towards last by step. last is stored as the final value actually reached, so
 * (1, 8, 3) keeps 7.
 */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // lastElement negates a negative step, and negating Integer.MIN_VALUE overflows back to
        // itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    /**
     * Floor-style remainder for positive b: Java's % can be negative, so -7 % 3 is -1, which this
     * turns into 2.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int first, int last, int step) {
        if (step > 0) {
            // For (1, 8, 3): mod(8, 3) = 2 minus mod(1, 3) = 1 gives 1, so last is 8 - 1 = 7. A
            // progression that is already empty keeps last as given.
            return first >= last ? last : last - mod(mod(last, step) - mod(first, step), step);
        }
        // For (10, 1, -4): mod(10, 4) = 2 minus mod(1, 4) = 1 gives 1, so last is 1 + 1 = 2 and
        // the values are 10, 6, 2.
        return first <= last ? last : last + mod(mod(first, -step) - mod(last, -step), -step);
    }

    @Override
    public Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression range = (IntProgression) other;
        return (isEmpty() && range.isEmpty())
                || (this.first == range.first && this.last == range.last && this.step == range.step);
    }

    @Override
    public int hashCode() {
        // Every empty progression hashes to -1, matching equals, which treats all empty ones as
        // equal.
        return isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    @Override
    public String toString() {
        // A negative step prints as downTo with the step's magnitude, such as 10 downTo 2 step 4.
        return this.step > 0
                ? this.first + ".." + this.last + " step " + this.step
                : this.first + " downTo " + this.last + " step " + (-this.step);
    }
}
