/*
 * Lazily resolves one process-wide ExtensionRegistryLite, using double-checked locking on the
 * volatile globalInstance. When ExtensionRegistryFactory names a registry class, its static
 * getEmptyRegistry is called by reflection. Any exception from that call, or a missing class,
 * falls back to the emptyInstance created at class load. The result is cached, so the reflective
 * lookup runs at most once.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite emptyInstance;
    public static volatile ExtensionRegistryLite globalInstance;

    static {
        ExtensionRegistryLite registry = new ExtensionRegistryLite();
        Map emptyMap = Collections.emptyMap();
        emptyInstance = registry;
    }

    public static ExtensionRegistryLite getInstance() {
        SchemaRegistry schemaRegistry = SchemaRegistry.instance;
        ExtensionRegistryLite registry = globalInstance;
        if (registry == null) {
            ExtensionRegistryLite loaded;
            synchronized(ExtensionRegistryLite.class) {
                // Reads the field again under the lock, so a thread that lost the race returns the
                // instance another thread already stored.
                registry = globalInstance;
                if (registry == null) {
                    Class<?> registryClass = ExtensionRegistryFactory.extensionRegistryClass;
                    loaded = null;
                    if (registryClass != null) {
                        try {
                            Method method = registryClass.getDeclaredMethod("getEmptyRegistry");
                            // The target is null because getEmptyRegistry is invoked as a static
                            // method.
                            Object result = method.invoke(null);
                            loaded = (ExtensionRegistryLite)result;
                        } catch (Exception e) {
                            // falls back to the empty instance below
                        }
                    }

                    registry = loaded;
                    if (loaded == null) {
                        registry = emptyInstance;
                    }

                    globalInstance = registry;
                }

                return registry;
            }
        } else {
            return registry;
        }
    }
}
