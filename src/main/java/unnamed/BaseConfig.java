package unnamed;

/**
 * Both constructors only pass through to PageRectCache; nothing else is added.
 */
public class BaseConfig extends PageRectCache {
    public BaseConfig() {
    }

    public BaseConfig(InsetsHolder insets) {
        super(insets);
    }
}
