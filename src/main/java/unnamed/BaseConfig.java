package unnamed;

/**
 * Both constructors only pass through to StateBase; nothing else is added.
 */
public class BaseConfig extends StateBase {
    public BaseConfig() {
    }

    public BaseConfig(InsetsHolder insets) {
        super(insets);
    }
}
