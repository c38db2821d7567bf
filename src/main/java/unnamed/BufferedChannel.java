/*
 * Keeps the shared state of a channel whose elements sit in numbered cells, grouped into linked
 * segments. Each send and each receive claims one cell index through its counter. The cell methods
 * here decide, under the channel monitor, whether a receiver takes an element, waits or skips.
 * Closing sets a status above the send count and wakes the waiting receivers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel of segments of cells; the receivers run the receive protocol themselves and come here
 * for the cell updates, which happen under the channel's lock. receivers counts the cells
 * receivers claimed, sendersAndCloseStatus counts sends in its low 60 bits and keeps the close
 * status above them, and receiveSegment is where receivers are.
 */
public class BufferedChannel {
    public static final AtomicLongFieldUpdater receiversUpdater = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "receivers");
    public static final AtomicLongFieldUpdater sendersUpdater = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "sendersAndCloseStatus");
    public static final AtomicReferenceFieldUpdater receiveSegmentUpdater = AtomicReferenceFieldUpdater.newUpdater(BufferedChannel.class, Object.class, "receiveSegment");
    /**
     * The low 60 bits of sendersAndCloseStatus; bits 60 and 61 hold CLOSED or CANCELLED.
     */
    public static final long COUNTER_MASK = 0xfffffffffffffffL;
    private static final long CLOSED = 1L << 60;
    private static final long CANCELLED = 2L << 60;

    private volatile long receivers;
    private volatile long sendersAndCloseStatus;
    private volatile Object receiveSegment = new ChannelSegment(0L, null);
    private Throwable closeCause;

    /**
     * Closes the channel, or cancels it when cancel is set; false when it was already closed.
     * Receivers waiting in a cell no send can reach any more are told it is closed.
     */
    public final boolean closeInternal(Throwable cause, boolean cancel) {
        // Waiters are gathered under the lock and resumed after it is released, so no continuation
        // code runs while the channel monitor is held.
        ArrayList waiting = new ArrayList();
        synchronized (this) {
            long counter = this.sendersAndCloseStatus;
            // Any status bit already set means an earlier close or cancel happened; the first one
            // wins and its cause is kept.
            if ((counter & ~COUNTER_MASK) != 0) {
                return false;
            }
            this.closeCause = cause;
            sendersUpdater.set(this, (counter & COUNTER_MASK) | (cancel ? CANCELLED : CLOSED));
            // Walks back from the receive segment through the predecessors, replacing each parked
            // receive with CHANNEL_CLOSED so no later update hands it an element.
            for (ConcurrentLinkedListNode node = (ConcurrentLinkedListNode) this.receiveSegment; node != null; node = (ConcurrentLinkedListNode) ConcurrentLinkedListNode.PREV_UPDATER.get(node)) {
                Object[] cells = ((ChannelSegment) node).cells;
                for (int i = 0; i < cells.length; i++) {
                    if (cells[i] instanceof ChannelReceiveOperation) {
                        waiting.add(cells[i]);
                        cells[i] = ChannelDefaults.CHANNEL_CLOSED;
                    }
                }
            }
        }
        for (Object waiter : waiting) {
            ChannelReceiveOperation operation = (ChannelReceiveOperation) waiter;
            CancellableContinuation continuation = operation.continuation;
            operation.continuation = null;
            operation.receiveResult = ChannelDefaults.CHANNEL_CLOSED;
            if (continuation != null) {
                // A close without a cause makes the receiver see false; a cause is delivered as an
                // ErrorResult.
                continuation.resumeWith(cause == null ? Boolean.FALSE : new ErrorResult(cause));
            }
        }
        return true;
    }

    /**
     * counter is a value of sendersAndCloseStatus. Closed for sending once closed; closed for
     * receiving once cancelled, or closed with every sent element received.
     */
    public final boolean isClosedFor(long counter, boolean forReceive) {
        long status = counter & ~COUNTER_MASK;
        if (status == 0) {
            return false;
        }
        if (!forReceive || status == CANCELLED) {
            return true;
        }
        // With 5 sends and status CLOSED, receiving is closed only once receivers reaches 5; at 3
        // claimed cells, two elements are still to be taken.
        return receiversUpdater.get(this) >= (counter & COUNTER_MASK);
    }

    public final synchronized Throwable closeCause() {
        return this.closeCause;
    }

    /**
     * The segment with the given id, created when missing. When it has been removed, receivers skip
     * past it and null is returned.
     */
    public final ChannelSegment findSegment(long id, ChannelSegment start) {
        synchronized (this) {
            ChannelSegment segment = start;
            // Missing segments are created on demand, each linked after the previous one with an
            // id one higher, so the walk fills any gap up to id.
            while (segment.id < id) {
                ChannelSegment next = (ChannelSegment) segment.getNext();
                if (next == null) {
                    next = new ChannelSegment(segment.id + 1, segment);
                    ConcurrentLinkedListNode.NEXT_UPDATER.set(segment, next);
                }
                segment = next;
            }
            // Moving receiveSegment forward keeps the backward walks of closeInternal and skipCell
            // starting at the furthest segment in use.
            if (((ChannelSegment) this.receiveSegment).id < segment.id) {
                this.receiveSegment = segment;
            }
            if (segment.id == id) {
                return segment;
            }
            // The walk ends past id when start is already beyond it. receivers is then raised to
            // the first cell of the segment reached, so the cells before it are skipped.
            long firstCell = segment.id * ChannelDefaults.SEGMENT_SIZE;
            if (this.receivers < firstCell) {
                receiversUpdater.set(this, firstCell);
            }
            return null;
        }
    }

    /**
     * A receiver's update of the cell at index (its claim number is counter): the element when one
     * is there; SUSPEND after storing waiter when no send has reached the cell yet, or
     * SUSPEND_NO_WAITER without a waiter; FAILED for a cell that is used up.
     */
    public final Object updateCell(ChannelSegment segment, int index, long counter, Object waiter) {
        synchronized (this) {
            Object cell = segment.cells[index];
            // A null cell whose index is not below the send count has no send yet, for example 3
            // sends and counter 3, so the receiver parks its waiter there.
            if (cell == null && counter >= (this.sendersAndCloseStatus & COUNTER_MASK)) {
                if (waiter == null) {
                    return ChannelDefaults.SUSPEND_NO_WAITER;
                }
                segment.cells[index] = waiter;
                return ChannelDefaults.SUSPEND;
            }
            // Any other outcome uses the cell up: a present element is handed over and replaced by
            // FAILED, and an empty or marker cell reports FAILED.
            segment.cells[index] = ChannelDefaults.FAILED;
            return cell == null || cell instanceof Symbol ? ChannelDefaults.FAILED : cell;
        }
    }

    // The receive that claimed counter gave its cell up; no element may be left there.
    public final void skipCell(long counter) {
        synchronized (this) {
            // The segment id and the cell offset both come from the claim number. When going back
            // finds no segment with that id, nothing is marked.
            long id = counter / ChannelDefaults.SEGMENT_SIZE;
            ConcurrentLinkedListNode node = (ConcurrentLinkedListNode) this.receiveSegment;
            while (node != null && ((ChannelSegment) node).id > id) {
                node = (ConcurrentLinkedListNode) ConcurrentLinkedListNode.PREV_UPDATER.get(node);
            }
            if (node != null && ((ChannelSegment) node).id == id) {
                ((ChannelSegment) node).cells[(int) (counter % ChannelDefaults.SEGMENT_SIZE)] = ChannelDefaults.INTERRUPTED_RECEIVE;
            }
        }
    }

    // The number of sends so far.
    public final long getSendersCounter() {
        return sendersUpdater.get(this) & COUNTER_MASK;
    }
}
