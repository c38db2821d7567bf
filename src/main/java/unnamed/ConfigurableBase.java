package unnamed;

/**
 * Adds nothing, and only exposes both Api31Impl constructors.
 */
public class ConfigurableBase extends Api31Impl {

    public ConfigurableBase() {
    }

    public ConfigurableBase(InsetsHolder insetsHolder) {
        super(insetsHolder);
    }

}
