/*
 * Counts its cancelled cells in cancelledCells; isRemoved is true exactly when that count reaches
 * SemaphoreConstants.SEGMENT_SIZE, so a partly cancelled segment stays.
 */
package unnamed;

/**
 * A segment of a semaphore's waiting queue; it is removed once all its cells are cancelled.
 */
public final class SemaphoreSegment extends Segment {
    public int cancelledCells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final boolean isRemoved() {
        return this.cancelledCells == SemaphoreConstants.SEGMENT_SIZE;
    }
}
