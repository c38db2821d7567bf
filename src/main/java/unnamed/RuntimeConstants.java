package unnamed;

public abstract class RuntimeConstants {
    /**
     * Exposes DefaultScheduler.DEFAULT as this class's default value.
     */
    public static final DefaultScheduler DEFAULT_VALUE = DefaultScheduler.DEFAULT;

    static {
        int i = Unconfined.DEFAULT_FLAGS;
    }
}
