package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards events to the channel only while this sink is not closed and is still the channel's
 * active sink. A replaced sink drops its events.
 */
public final class StreamEventSink implements EventSink {
    public final AtomicBoolean closed;
    public final DeviceInfoMethodHandler channel;

    public StreamEventSink(DeviceInfoMethodHandler deviceInfoMethodHandler) {
        this.channel = deviceInfoMethodHandler;
        this.closed = new AtomicBoolean(false);
    }

    @Override
    public final void endOfStream() {
        // getAndSet makes the null end-of-stream message go out at most once, even with concurrent
        // calls.
        if (!this.closed.getAndSet(true)) {
            DeviceInfoMethodHandler deviceInfoMethodHandler = this.channel;
            if (((AtomicReference) deviceInfoMethodHandler.activeSink).get() == this) {
                CallbackRegistration callbackRegistration = (CallbackRegistration) deviceInfoMethodHandler.registration;
                callbackRegistration.store.send(callbackRegistration.key, null);
            }
        }
    }

    @Override
    public final void error(String str, String str2, Object obj) {
        // After endOfStream, success and error calls are ignored.
        if (!this.closed.get()) {
            DeviceInfoMethodHandler deviceInfoMethodHandler = this.channel;
            if (((AtomicReference) deviceInfoMethodHandler.activeSink).get() == this) {
                CallbackRegistration callbackRegistration = (CallbackRegistration) deviceInfoMethodHandler.registration;
                callbackRegistration.store.send(callbackRegistration.key, callbackRegistration.scope.encodeError(str, str2, obj));
            }
        }
    }

    @Override
    public final void success(Object obj) {
        if (!this.closed.get()) {
            DeviceInfoMethodHandler deviceInfoMethodHandler = this.channel;
            if (((AtomicReference) deviceInfoMethodHandler.activeSink).get() == this) {
                CallbackRegistration callbackRegistration = (CallbackRegistration) deviceInfoMethodHandler.registration;
                callbackRegistration.store.send(callbackRegistration.key, callbackRegistration.scope.encodeSuccess(obj));
            }
        }
    }
}
