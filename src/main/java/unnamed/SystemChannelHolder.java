package unnamed;

public final class SystemChannelHolder {
    public final StringCodecHandler channel;

    /**
     * The two overloads differ only in channel name; both use codec JSONMessageCodec.INSTANCE.
     */
    public SystemChannelHolder(DartExecutor executor) {
        this.channel = new StringCodecHandler(executor, "flutter/system", JSONMessageCodec.INSTANCE, null);
    }

    public SystemChannelHolder(BinaryMessenger messenger) {
        this.channel = new StringCodecHandler(messenger, "flutter/keyevent", JSONMessageCodec.INSTANCE, null);
    }
}
