/*
 * Implements a hasNext-style receive on a segmented buffered channel. It answers true after
 * fetching the next element into receiveResult, and false once the channel is closed without a
 * cause. Each attempt claims a cell by atomically incrementing the channel's receivers counter,
 * locates that cell's segment and asks the channel to update the cell. When no element is ready,
 * the caller gets a cancellable continuation and this object is offered to the cell as its waiter.
 * receiveResult and continuation are shared between the fast path, the suspending path and the
 * cancellation hook.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiveOperation implements Waiter {
    public final BufferedChannel channel;
    /**
     * Holds NO_RECEIVE_RESULT until an element is fetched, then the element itself, or
     * CHANNEL_CLOSED once closure is seen. Any other value makes receive answer true without
     * claiming a cell.
     */
    public Object receiveResult;
    /**
     * Set only while a suspending receive is in progress, and cleared once an element or a close
     * is delivered through it. invokeOnCancellation does nothing while it is null.
     */
    public CancellableContinuation continuation;

    public ChannelReceiveOperation(BufferedChannel channel) {
        this.channel = channel;
        this.receiveResult = ChannelDefaults.NO_RECEIVE_RESULT;
    }

    @Override
    public final void invokeOnCancellation(Segment segment, int index) {
        CancellableContinuation cont = this.continuation;
        if (cont != null) {
            cont.invokeOnCancellation(segment, index);
        }
    }

    /**
     * Returns Boolean true or false when the answer is known at once; otherwise it returns
     * cont.getResult() after taking the suspending path.
     */
    public final Object receive(Continuation frame) {
        try {
            Object receiveResult = this.receiveResult;
            Symbol noResult = ChannelDefaults.NO_RECEIVE_RESULT;
            boolean hasNext = true;
            // Only an empty or closed result starts a new fetch; a stored element not yet consumed
            // answers true immediately.
            if (receiveResult == noResult || receiveResult == ChannelDefaults.CHANNEL_CLOSED) {
                AtomicReferenceFieldUpdater segmentUpdater = BufferedChannel.receiveSegmentUpdater;
                BufferedChannel channel = this.channel;
                // Starts from the channel's current receive segment as a search hint; each FAILED
                // cell moves the hint to the segment that held it.
                ChannelSegment segment = (ChannelSegment) segmentUpdater.get(channel);
                while (true) {
                    // The closed check runs before every claim, so a closed channel never consumes
                    // a counter value here.
                    if (channel.isClosedFor(BufferedChannel.sendersUpdater.get(channel), true)) {
                        this.receiveResult = ChannelDefaults.CHANNEL_CLOSED;
                        Throwable cause = channel.closeCause();
                        // A close with a cause propagates that cause to the caller; a normal close
                        // yields false.
                        if (cause != null) {
                            int debugMode = StackTraceRecoveryKt.INIT_MARKER;
                            throw cause;
                        }
                        hasNext = false;
                        break;
                    }
                    // getAndIncrement claims a unique cell number, and every retry claims a fresh
                    // one. With a segment size of 32, counter 70 maps to segment 2, index 6.
                    long counter = BufferedChannel.receiversUpdater.getAndIncrement(channel);
                    long segmentSize = ChannelDefaults.SEGMENT_SIZE;
                    long segmentId = counter / segmentSize;
                    int index = (int) (counter % segmentSize);
                    ChannelSegment current;
                    if (segment.id != segmentId) {
                        current = channel.findSegment(segmentId, segment);
                        // When findSegment returns null, the loop goes back and claims another
                        // cell.
                        if (current == null) {
                            continue;
                        }
                    } else {
                        current = segment;
                    }
                    // A null waiter asks for an element without registering to wait; the code
                    // treats SUSPEND_NO_WAITER as the cue to suspend and retry this cell with a
                    // waiter.
                    Object result = channel.updateCell(current, index, counter, null);
                    Symbol suspend = ChannelDefaults.SUSPEND;
                    if (result != suspend) {
                        Symbol failed = ChannelDefaults.FAILED;
                        if (result == failed) {
                            // clearPrev runs for a FAILED cell only when its counter is below
                            // getSendersCounter().
                            if (counter < channel.getSendersCounter()) {
                                current.clearPrev();
                            }
                            // The next search continues from the failed cell's segment instead of
                            // the older hint.
                            segment = current;
                            continue;
                        }
                        if (result == ChannelDefaults.SUSPEND_NO_WAITER) {
                            // The continuation wraps the caller's intercepted frame and is stored
                            // before the cell update, so a waiter parked in the cell can already
                            // reach it.
                            CancellableContinuation cont = new CancellableContinuation(1, ContinuationImpl.intercepted(frame));
                            suspended: {
                                try {
                                    this.continuation = cont;
                                    // Retries the same cell, now passing this object as waiter, so
                                    // the cell can hold it until an element arrives.
                                    Object suspendedResult = channel.updateCell(current, index, counter, this);
                                    if (suspendedResult == suspend) {
                                        // SUSPEND means this object is parked in the cell; the
                                        // cancellation hook is attached, and control skips the
                                        // resume and returns the pending result.
                                        invokeOnCancellation(current, index);
                                    } else {
                                        if (suspendedResult == failed) {
                                            if (counter < channel.getSendersCounter()) {
                                                current.clearPrev();
                                            }
                                            // This loop repeats the outer claim-and-update cycle,
                                            // but with this object as waiter, and it delivers
                                            // results through cont instead of through return
                                            // values.
                                            ChannelSegment retrySegment = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(channel);
                                            while (true) {
                                                if (channel.isClosedFor(BufferedChannel.sendersUpdater.get(channel), true)) {
                                                    CancellableContinuation pending = this.continuation;
                                                    pending.getClass();
                                                    // The continuation is cleared before it is resumed,
                                                    // so a later invokeOnCancellation finds nothing to
                                                    // forward to.
                                                    this.continuation = null;
                                                    this.receiveResult = ChannelDefaults.CHANNEL_CLOSED;
                                                    Throwable cause = channel.closeCause();
                                                    if (cause == null) {
                                                        // A normal close resumes with false; a close cause
                                                        // is delivered wrapped in an ErrorResult.
                                                        pending.resumeWith(Boolean.FALSE);
                                                        break suspended;
                                                    }
                                                    pending.resumeWith(new ErrorResult(cause));
                                                    break suspended;
                                                }
                                                long retryCounter = BufferedChannel.receiversUpdater.getAndIncrement(channel);
                                                long retrySegmentSize = ChannelDefaults.SEGMENT_SIZE;
                                                long retrySegmentId = retryCounter / retrySegmentSize;
                                                int retryIndex = (int) (retryCounter % retrySegmentSize);
                                                ChannelSegment retryCurrent;
                                                if (retrySegment.id != retrySegmentId) {
                                                    retryCurrent = channel.findSegment(retrySegmentId, retrySegment);
                                                    if (retryCurrent == null) {
                                                        continue;
                                                    }
                                                } else {
                                                    retryCurrent = retrySegment;
                                                }
                                                Object retryResult = channel.updateCell(retryCurrent, retryIndex, retryCounter, this);
                                                if (retryResult == ChannelDefaults.SUSPEND) {
                                                    invokeOnCancellation(retryCurrent, retryIndex);
                                                    break suspended;
                                                }
                                                if (retryResult == ChannelDefaults.FAILED) {
                                                    if (retryCounter < channel.getSendersCounter()) {
                                                        retryCurrent.clearPrev();
                                                    }
                                                    retrySegment = retryCurrent;
                                                    continue;
                                                }
                                                // Once a waiter is supplied, SUSPEND_NO_WAITER is
                                                // treated as an illegal state.
                                                if (retryResult == ChannelDefaults.SUSPEND_NO_WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // An element was taken, so it is stored for the
                                                // caller and the break leads to resuming cont with
                                                // true.
                                                retryCurrent.clearPrev();
                                                this.receiveResult = retryResult;
                                                this.continuation = null;
                                                break;
                                            }
                                        } else {
                                            current.clearPrev();
                                            this.receiveResult = suspendedResult;
                                            this.continuation = null;
                                        }
                                        // Reached after an element was stored by either the second
                                        // attempt or the retry loop; the close branches skip it
                                        // through break suspended.
                                        cont.resumeWithValue(Boolean.TRUE, null);
                                    }
                                } catch (Throwable t) {
                                    cont.releaseClaim();
                                    throw t;
                                }
                            }
                            // getResult hands the caller's frame the outcome, whether cont was
                            // resumed above or is still waiting.
                            return cont.getResult();
                        }
                        // Fast path: an element arrived without suspending, so it is stored and
                        // receive returns true.
                        current.clearPrev();
                        this.receiveResult = result;
                        break;
                    }
                    // Reached only when updateCell returns SUSPEND for a null waiter, a case the
                    // code treats as impossible.
                    CommonUtils.failIllegalStateMessage("unreachable");
                    return null;
                }
            }
            return hasNext;
        } catch (Throwable t) {
            // Throwables, including a checked close cause, are rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
