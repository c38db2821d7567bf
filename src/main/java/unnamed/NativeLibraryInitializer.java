package unnamed;

/**
 * Loading this class runs ExtensionRegistryLoader.load() once.
 */
public final class NativeLibraryInitializer implements Initializable
{
    static {
        ExtensionRegistryLoader.load();
    }
}
