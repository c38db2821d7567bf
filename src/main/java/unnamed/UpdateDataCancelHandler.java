package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Runs when the scope ends: completes the scope, closes the channel with the same cause, then
 * fails every continuation still queued in it.
 */
public final class UpdateDataCancelHandler extends LambdaBase implements Function1 {
    public final StreamCloser $scope;
    public final LogSink $holder;

    public UpdateDataCancelHandler(StreamCloser _scope, LogSink _holder) {
        super(1);
        $scope = _scope;
        $holder = _holder;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object object) {
        Throwable cause = (Throwable) object;
        $scope.invoke(cause);
        ChannelCore channelCore = (ChannelCore) $holder.channel;
        // The channel is closed before the drain, so the loop below sees isClosedFor and stops
        // rather than waiting on new senders.
        channelCore.closeInternal(cause, false);
        ContinuationHandle continuation;
        Unit unit;
        Unit next;
        Object obj;
        long sendSeq;
        long receiveSeq;
        long j, j2;
        ChannelSegment sndSegment;
        int i;

        // Drain the queue and fail every pending request with the cancellation cause
        do {
            channelCore.getClass();
            obj = new FailedStatus();
            sendSeq = ChannelCore.sendCounterUpdater.get(channelCore);
            receiveSeq = ChannelCore.receiveCounterUpdater.get(channelCore);
            if (channelCore.isClosedFor(receiveSeq, true)) {
                obj = new ClosedState(channelCore.closeCause());
            } else if (sendSeq < (0xfffffffffffffffL & receiveSeq)) {
                Object obj2 = ChannelDefaults.INTERRUPTED_RECEIVE;
                sndSegment = (ChannelSegment) ChannelCore.sendSegmentUpdater.get(channelCore);
                while (true) {
                    receiveSeq = ChannelCore.receiveCounterUpdater.get(channelCore);

                    if (channelCore.isClosedFor(receiveSeq, true)) {
                        obj = new ClosedState(channelCore.closeCause());
                        break;
                    }
                    // getAndIncrement claims this index even when the segment lookup below fails,
                    // so a retry always moves on to the next index.
                    sendSeq = ChannelCore.sendCounterUpdater.getAndIncrement(channelCore);

                    j = j2 = ChannelDefaults.SEGMENT_SIZE;
                    // Splits the index into segment id and cell; with a segment size of 32, index
                    // 70 gives segment 2, cell 6.
                    receiveSeq = sendSeq / j;
                    i = (int) (sendSeq % j2);

                    if (sndSegment.id != receiveSeq) {
                        ChannelSegment sendSeg = channelCore.findSegment(receiveSeq, sndSegment);
                        if (sendSeg == null) continue;
                        sndSegment = sendSeg;
                    }

                    Object obj3 = channelCore.updateCellSend(sndSegment, i, sendSeq, obj2);
                    // A closed cell is skipped and its segment marked removed, ending this pass
                    // without a continuation.
                    if (obj3 == ChannelDefaults.SUSPEND) {
                        IndexedCallback callback3 = obj2 instanceof IndexedCallback ? (IndexedCallback) obj2 : null;
                        if (callback3 != null) {
                            callback3.onIndexed(sndSegment, i);
                        }
                        channelCore.skipCell(sendSeq);
                        sndSegment.markRemoved();
                        break;
                    }
                    if (obj3 == ChannelDefaults.FAILED) {
                        if (sendSeq < channelCore.getReceiveSeq()) {
                            sndSegment.clearPrev();
                        }
                    } else if (obj3 != ChannelDefaults.SUSPEND_NO_WAITER) {
                        sndSegment.clearPrev();
                        obj = obj3;
                        break;

                    } else {
                        CommonUtils.failIllegalStateMessage("unexpected");
                        obj = null;
                        break;
                    }
                }
            }
            // A failed status counts as nothing to resume and ends the drain.
            if (obj instanceof FailedStatus) {
                obj = null;
            }
            unit = Unit.INSTANCE;
            if (obj != null) {
                continuation = ((ContinuationHolder) obj).cont;
                // A null cause still fails the waiter, using a CancellationException.
                Throwable error = cause == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : cause;
                continuation.resume(new CompletedValue(error, false));
                next = unit;
            } else {
                next = null;
            }
        } while (next != null);
        return unit;
    }
}
