/*
 * Builds a LayoutInfoTracker for a context, backed by a layout registry. The lazily held
 * cacheStore is asked first. When it yields null, create falls back to one process-wide
 * SharedLayoutRegistry, built under a lock. That registry gets a compat layer only if the reported
 * API version is new enough.
 */
package unnamed;

import android.content.Context;

import java.math.BigInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheProvider {
    public static final CacheProvider INSTANCE = new CacheProvider();
    /**
     * Supplies the preferred registry; create treats a null value as absent.
     */
    public static final LazyValue cacheStore;
    public static final DeferredComponentChannel dispatcher;

    static {
        new ClassReference(WindowInfoTracker.class).simpleName();
        // No window-extensions backend in this build; create() falls back to SharedLayoutRegistry.
        cacheStore = new LazyValue(() -> null);
        dispatcher = DeferredComponentChannel.DEFAULT;
    }

    public static LayoutInfoTracker create(Context ctx) {
        // A null context fails here with NullPointerException before any other work.
        ctx.getClass();
        WindowLayoutRegistry cacheProvider = (WindowLayoutRegistry) CacheProvider.cacheStore.getValue();
        if (cacheProvider == null) {
            // Lazily create the shared registry; the compat layer is only used for a new enough version.
            if (SharedLayoutRegistry.instance == null) {
                ReentrantLock lock = SharedLayoutRegistry.instanceLock;
                lock.lock();
                try {
                    if (SharedLayoutRegistry.instance == null) {
                        LayoutCompat compat = null;
                        try {
                            ApiVersion version = ApiVersion.readVersion();
                            if (version != null) {
                                BigInteger current = (BigInteger) version.number.getValue();
                                BigInteger minimum = (BigInteger) ApiVersion.MINIMUM.number.getValue();
                                // Compat is used only when the current version is equal to or
                                // above MINIMUM, and then only if validate returns true.
                                if (current.compareTo(minimum) >= 0) {
                                    LayoutCompat candidate = new LayoutCompat(ctx);
                                    if (candidate.validate()) {
                                        compat = candidate;
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        SharedLayoutRegistry.instance = new SharedLayoutRegistry(compat);
                    }
                } finally {
                    lock.unlock();
                }
            }
            cacheProvider = SharedLayoutRegistry.instance;
        }

        LayoutInfoTracker tracker = new LayoutInfoTracker(cacheProvider);
        CacheProvider.dispatcher.getClass();
        return tracker;
    }
}
