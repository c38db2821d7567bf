/*
 * Single-method callback interface taking a Segment and an int cell index.
 */
package unnamed;

/**
 * A suspended waiter, told the segment and the index of the cell it waits in so that the cell
 * can be cleared when it is cancelled.
 */
public interface Waiter {
    void invokeOnCancellation(Segment segment, int index);
}
