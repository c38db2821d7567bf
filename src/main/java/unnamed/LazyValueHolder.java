/*
 * Bundles a producer function, a scope, a dedicated lock object and a volatile cache slot that
 * starts out null.
 */
package unnamed;

public final class LazyValueHolder {
    public volatile HostState cachedValue;
    public final Function1 producer;
    public final Object lock;
    public final ContextProvider scope;

    public LazyValueHolder(Function1 provider, ContextProvider lifecycle) {
        producer = provider;
        scope = lifecycle;
        lock = new Object();
    }
}
