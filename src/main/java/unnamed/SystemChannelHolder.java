package unnamed;

public final class SystemChannelHolder {
    public final StringCodecHandler channel;

    /**
     * The two overloads differ only in channel name; both use codec xi.a.
     */
    public SystemChannelHolder(DartExecutor executor) {
        this.channel = new StringCodecHandler(executor, "flutter/system", xi.a, null);
    }

    public SystemChannelHolder(BinaryMessenger messenger) {
        this.channel = new StringCodecHandler(messenger, "flutter/keyevent", xi.a, null);
    }
}
