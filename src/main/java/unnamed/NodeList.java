/*
 * Serves as both a handler list and a job state: it always reports active and returns itself as
 * its list.
 */
package unnamed;

/**
 * The handler list of a job; closeFor records which kinds of handlers the list no longer takes.
 */
public final class NodeList extends LockFreeLinkedListNode implements Incomplete {
    public int closedMask;

    // As a job state: an active job with this handler list.
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return this;
    }

    public final boolean closeFor(LockFreeLinkedListNode marker, int mask) {
        // Mask bits only accumulate here, and the call always succeeds whatever the marker.
        this.closedMask |= mask;
        return true;
    }
}
