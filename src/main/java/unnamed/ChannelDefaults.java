package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    /**
     * Defaults to 64; the other arguments give the allowed range 1 to 2147483646.
     */
    public static final int DEFAULT_BUFFER_SIZE = ((int) CloseUtils.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L));
}
