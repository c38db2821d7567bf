package unnamed;

public final class SystemChannelHolder {
    public final BasicMessageChannel channel;

    /**
     * The two overloads differ only in channel name; both use codec JSONMessageCodec.INSTANCE.
     */
    public SystemChannelHolder(DartExecutor executor) {
        this.channel = new BasicMessageChannel(executor, "flutter/system", JSONMessageCodec.INSTANCE, null);
    }

    public SystemChannelHolder(BinaryMessenger messenger) {
        this.channel = new BasicMessageChannel(messenger, "flutter/keyevent", JSONMessageCodec.INSTANCE, null);
    }
}
