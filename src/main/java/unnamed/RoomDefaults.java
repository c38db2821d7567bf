package unnamed;

public interface RoomDefaults {
    /**
     * The default is always the single CacheProvider instance.
     */
    public static final CacheProvider DEFAULT = CacheProvider.INSTANCE;
}
