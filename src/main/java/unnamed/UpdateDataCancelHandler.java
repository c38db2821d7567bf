/*
 * Cancellation callback for a data update: given the cause, it runs the stream closer, closes the
 * owner's channel with that cause, then keeps taking pending entries from the channel without
 * suspending and resumes each entry's continuation with the cause as a failure. A null cause
 * becomes a CancellationException. The loop stops when an attempt yields no entry.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class UpdateDataCancelHandler extends LambdaBase implements Function1 {
    public final StreamCloser streamCloser;
    public final LogSink channelOwner;

    public UpdateDataCancelHandler(StreamCloser streamCloser, LogSink channelOwner) {
        super(1);
        this.streamCloser = streamCloser;
        this.channelOwner = channelOwner;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object object) {
        Throwable cause = (Throwable) object;
        streamCloser.invoke(cause);
        BufferedChannel bufferedChannel = (BufferedChannel) channelOwner.channel;
        bufferedChannel.closeInternal(cause, false);
        ContinuationHandle continuation;
        Unit unit;
        Unit next;
        Object obj;
        long receiverCounter;
        long sendersOrSegmentId;
        long j, segmentLength;
        ChannelSegment cellSegment;
        int i;

        // Drain the queue and fail every pending request with the cancellation cause
        do {
            bufferedChannel.getClass();
            obj = new FailedStatus();
            // The senders counter is masked with COUNTER_MASK because it carries more than the
            // count; receivers behind senders means cells may hold entries.
            receiverCounter = BufferedChannel.receiversUpdater.get(bufferedChannel);
            sendersOrSegmentId = BufferedChannel.sendersUpdater.get(bufferedChannel);
            if (bufferedChannel.isClosedFor(sendersOrSegmentId, true)) {
                obj = new ClosedState(bufferedChannel.closeCause());
            } else if (receiverCounter < (BufferedChannel.COUNTER_MASK & sendersOrSegmentId)) {
                // Receives use the INTERRUPTED_RECEIVE marker as waiter rather than a real
                // continuation.
                Object waiter = ChannelDefaults.INTERRUPTED_RECEIVE;
                cellSegment = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(bufferedChannel);
                while (true) {
                    sendersOrSegmentId = BufferedChannel.sendersUpdater.get(bufferedChannel);

                    if (bufferedChannel.isClosedFor(sendersOrSegmentId, true)) {
                        obj = new ClosedState(bufferedChannel.closeCause());
                        break;
                    }
                    // Each attempt claims the next cell by incrementing the receivers counter,
                    // which splits into segment id and cell index: with a segment size of 32,
                    // counter 70 is segment 2, cell 6.
                    receiverCounter = BufferedChannel.receiversUpdater.getAndIncrement(bufferedChannel);

                    j = segmentLength = ChannelDefaults.SEGMENT_SIZE;
                    sendersOrSegmentId = receiverCounter / j;
                    i = (int) (receiverCounter % segmentLength);

                    if (cellSegment.id != sendersOrSegmentId) {
                        ChannelSegment foundSegment = bufferedChannel.findSegment(sendersOrSegmentId, cellSegment);
                        // When the segment cannot be found, the claimed cell is abandoned and the
                        // loop claims another.
                        if (foundSegment == null) continue;
                        cellSegment = foundSegment;
                    }

                    Object cellResult = bufferedChannel.updateCell(cellSegment, i, receiverCounter, waiter);
                    // On SUSPEND the cell is skipped and its segment marked, and obj stays a
                    // FailedStatus, which ends the drain.
                    if (cellResult == ChannelDefaults.SUSPEND) {
                        Waiter waiterCallback = waiter instanceof Waiter ? (Waiter) waiter : null;
                        if (waiterCallback != null) {
                            waiterCallback.invokeOnCancellation(cellSegment, i);
                        }
                        bufferedChannel.skipCell(receiverCounter);
                        cellSegment.markRemoved();
                        break;
                    }
                    // FAILED loses this cell and retries with the next one.
                    if (cellResult == ChannelDefaults.FAILED) {
                        if (receiverCounter < bufferedChannel.getSendersCounter()) {
                            cellSegment.clearPrev();
                        }
                    } else if (cellResult != ChannelDefaults.SUSPEND_NO_WAITER) {
                        cellSegment.clearPrev();
                        obj = cellResult;
                        break;

                    } else {
                        CommonUtils.failIllegalStateMessage("unexpected");
                        obj = null;
                        break;
                    }
                }
            }
            if (obj instanceof FailedStatus) {
                obj = null;
            }
            unit = Unit.INSTANCE;
            if (obj != null) {
                // Each entry holds a continuation; it is resumed with CompletedExceptionally so
                // its caller sees the cause, then the loop tries the next entry.
                continuation = ((ContinuationHolder) obj).cont;
                Throwable error = cause == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : cause;
                continuation.resume(new CompletedExceptionally(error, false));
                next = unit;
            } else {
                next = null;
            }
        } while (next != null);
        return unit;
    }
}
