package unnamed;

public abstract class ConstantsBase extends CoroutineDispatcherBase {
    public static final int DEFAULT_FLAGS;

    static {
        // Always 0.
        DEFAULT_FLAGS = 0;
    }
}
