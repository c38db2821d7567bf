/*
 * Calling load is enough to initialize ExtensionRegistryFactory, which runs its Class.forName
 * lookup.
 */
package unnamed;

/**
 * Loading this class runs ExtensionRegistryFactory.load() once.
 */
public final class ExtensionRegistryInitializer
{
    static {
        ExtensionRegistryFactory.load();
    }
}
