/*
 * Exposes a named event stream over a messenger by installing a DeviceInfoMethodHandler under the
 * channel name, wired back to this channel and to the given handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Binds a stream handler to the channel name on the messenger.
 */
public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final ChannelCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        // Always the standard method codec, because this constructor takes no codec argument.
        this.codec = StandardMethodCodec.INSTANCE;
    }

    /**
     * A null handler clears the handler for the channel name. Otherwise a new wrapper with an empty
     * active sink replaces any earlier one.
     */
    public final void setStreamHandler(StreamHandler handler) {
        DeviceInfoMethodHandler messageHandler = null;
        if (handler != null) {
            messageHandler = new DeviceInfoMethodHandler();
            messageHandler.eventChannel = this;
            // A fresh AtomicReference per registration means a sink held by an earlier handler is
            // never shared with the new one.
            messageHandler.activeSink = new AtomicReference<>(null);
            messageHandler.handler = handler;
        }

        this.messenger.setMessageHandler(this.name, messageHandler);
    }
}
