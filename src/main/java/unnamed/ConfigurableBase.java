package unnamed;

/**
 * Adds nothing, and only exposes both BaseConfig constructors.
 */
public class ConfigurableBase extends BaseConfig {

    public ConfigurableBase() {
    }

    public ConfigurableBase(InsetsHolder insetsHolder) {
        super(insetsHolder);
    }

}
