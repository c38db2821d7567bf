/*
 * One fixed-size block of channel cells in a linked list of segments, counting the cells that will
 * not be used again.
 */
package unnamed;

/**
 * SEGMENT_SIZE cells of a BufferedChannel. A segment whose cells are all given up leaves the list.
 */
public final class ChannelSegment extends Segment {
    public final Object[] cells = new Object[ChannelDefaults.SEGMENT_SIZE];
    /**
     * The number of cells given up so far; when it reaches cells.length, the segment counts as
     * removed.
     */
    public int cleaned;

    public ChannelSegment(long id, ChannelSegment prev) {
        super(id, prev, 0);
    }

    @Override
    public final synchronized boolean isRemoved() {
        return this.cleaned == this.cells.length;
    }

    // Counts one more cell that will never be used again.
    public final void markRemoved() {
        boolean all;
        synchronized (this) {
            all = ++this.cleaned == this.cells.length;
        }
        // The pre-increment equals the length for exactly one call, so only that call unlinks, and
        // it does so outside the lock.
        if (all) {
            unlink();
        }
    }

    // A receiver waiting in the cell at index gave up.
    public final void interrupt(int index) {
        synchronized (this) {
            this.cells[index] = ChannelDefaults.INTERRUPTED_RECEIVE;
        }
        markRemoved();
    }
}
