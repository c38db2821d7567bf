package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    /**
     * Defaults to 64; the other arguments give the allowed range 1 to 2147483646.
     */
    public static final int DEFAULT_BUFFER_SIZE = ((int) RuntimeUtils.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L));
    public static final NoneMarker NO_RECEIVE_RESULT = new NoneMarker("NO_RECEIVE_RESULT", 3);
    public static final NoneMarker CHANNEL_CLOSED = new NoneMarker("CHANNEL_CLOSED", 3);
    public static final NoneMarker SUSPEND = new NoneMarker("SUSPEND", 3);
    public static final NoneMarker FAILED = new NoneMarker("FAILED", 3);
    public static final NoneMarker SUSPEND_NO_WAITER = new NoneMarker("SUSPEND_NO_WAITER", 3);
    public static final NoneMarker INTERRUPTED_RECEIVE = new NoneMarker("INTERRUPTED_RCV", 3);
    public static final int SEGMENT_SIZE = (int) RuntimeUtils.systemProp("kotlinx.coroutines.bufferedChannel.segmentSize", 32L, 1L, Integer.MAX_VALUE);
}
