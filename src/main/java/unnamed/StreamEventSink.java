/*
 * Forwards success, error and end-of-stream events from one sink to the event channel of its
 * DeviceInfoMethodHandler, encoding each with the channel's codec and sending it under the channel
 * name. A sink sends nothing once it is closed, nor while another sink is the handler's active
 * one, so a replaced sink goes silent.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamEventSink implements EventSink {
    public final AtomicBoolean closed;
    public final DeviceInfoMethodHandler requestHandler;

    public StreamEventSink(DeviceInfoMethodHandler requestHandler) {
        this.requestHandler = requestHandler;
        this.closed = new AtomicBoolean(false);
    }

    @Override
    public final void endOfStream() {
        // getAndSet lets only the first endOfStream call send. It closes the sink even if the sink
        // is no longer active, and the end marker is a null message.
        if (!this.closed.getAndSet(true)) {
            if (((AtomicReference) requestHandler.activeSink).get() == this) {
                EventChannel eventChannel = (EventChannel) requestHandler.eventChannel;
                eventChannel.messenger.send(eventChannel.name, null);
            }
        }
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // error and success only read closed and never set it, so either can be called many times
        // before endOfStream.
        if (!this.closed.get()) {
            if (((AtomicReference) requestHandler.activeSink).get() == this) {
                EventChannel eventChannel = (EventChannel) requestHandler.eventChannel;
                eventChannel.messenger.send(eventChannel.name, eventChannel.codec.encodeError(errorCode, errorMessage, errorDetails));
            }
        }
    }

    @Override
    public final void success(Object event) {
        if (!this.closed.get()) {
            if (((AtomicReference) requestHandler.activeSink).get() == this) {
                EventChannel eventChannel = (EventChannel) requestHandler.eventChannel;
                eventChannel.messenger.send(eventChannel.name, eventChannel.codec.encodeSuccess(event));
            }
        }
    }
}
