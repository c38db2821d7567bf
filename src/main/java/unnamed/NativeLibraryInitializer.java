package unnamed;

/**
 * Loading this class runs ExtensionRegistryLoader.load() once.
 */
public final class NativeLibraryInitializer
{
    static {
        ExtensionRegistryLoader.load();
    }
}
