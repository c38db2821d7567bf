/*
 * Looks up the protobuf ExtensionRegistry class once, at class initialization, and keeps the
 * result for every later read.
 */
package unnamed;

public abstract class ExtensionRegistryFactory {
    public static final Class extensionRegistryClass;

    static {
        Class<?> cls = null;
        try {
            // Class.forName also initializes the class it finds. Only ClassNotFoundException is
            // caught, so other linkage errors propagate.
            cls = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
        }
        // Null when the protobuf ExtensionRegistry class is not on the classpath.
        extensionRegistryClass = cls;
    }

    /** The static block above does the work: calling this only makes sure it has run. */
    public static void load() {
    }
}
