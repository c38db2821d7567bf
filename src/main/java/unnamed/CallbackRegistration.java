package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Binds a stream handler to key on store.
 */
public final class CallbackRegistration {
    public final BinaryMessenger store;
    public final String key;
    public final ChannelCodec scope;

    public CallbackRegistration(BinaryMessenger store, String key) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        this.store = store;
        this.key = key;
        this.scope = codec;
    }

    /**
     * A null handler clears the handler for key. Otherwise a new wrapper with an empty active sink
     * replaces any earlier one.
     */
    public final void register(StreamHandler handler) {
        DeviceInfoMethodHandler messageHandler = null;
        if (handler != null) {
            messageHandler = new DeviceInfoMethodHandler();
            messageHandler.registration = this;
            messageHandler.activeSink = new AtomicReference<>(null);
            messageHandler.handler = handler;
        }

        this.store.setMessageHandler(this.key, messageHandler);
    }
}
