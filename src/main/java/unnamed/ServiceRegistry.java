/*
 * Builds SERVICES once at class load from a single ServiceImpl. An exception while creating it is
 * rethrown as ServiceConfigurationError, which fails class initialization.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List SERVICES;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ServiceImpl()).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        SERVICES = CollectionsKt.toList(new IterableWrapper(2, iterator));
    }
}
