/*
 * Defines shared constants: six named Symbol markers and two sizes. The sizes are read once, at
 * class load, through RuntimeUtils.systemProp, which is given a property name, a default and an
 * allowed range.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    /**
     * Buffer size defaults to 64 and is allowed the range 1 to 2147483646. The long result is cast
     * to int, which cannot truncate as long as systemProp keeps the value inside that range.
     */
    public static final int DEFAULT_BUFFER_SIZE = ((int) RuntimeUtils.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L));
    public static final Symbol NO_RECEIVE_RESULT = new Symbol("NO_RECEIVE_RESULT", 3);
    public static final Symbol CHANNEL_CLOSED = new Symbol("CHANNEL_CLOSED", 3);
    public static final Symbol SUSPEND = new Symbol("SUSPEND", 3);
    public static final Symbol FAILED = new Symbol("FAILED", 3);
    public static final Symbol SUSPEND_NO_WAITER = new Symbol("SUSPEND_NO_WAITER", 3);
    public static final Symbol INTERRUPTED_RECEIVE = new Symbol("INTERRUPTED_RCV", 3);
    /**
     * Segment size is read the same way, with a default of 32 and a range of 1 to
     * Integer.MAX_VALUE.
     */
    public static final int SEGMENT_SIZE = (int) RuntimeUtils.systemProp("kotlinx.coroutines.bufferedChannel.segmentSize", 32L, 1L, Integer.MAX_VALUE);
}
