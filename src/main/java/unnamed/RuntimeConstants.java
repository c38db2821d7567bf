package unnamed;

public abstract class RuntimeConstants {
    /**
     * Exposes SharedValue.DEFAULT as this class's default value.
     */
    public static final SharedValue DEFAULT_VALUE = SharedValue.DEFAULT;

    static {
        int i = ConstantsBase.DEFAULT_FLAGS;
    }
}
