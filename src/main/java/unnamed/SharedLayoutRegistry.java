/*
 * Keeps window-layout consumers in a copy-on-write list, so registering or unregistering from any
 * thread never disturbs an iteration already in progress. instance is volatile, so readers see the
 * registry once it is published.
 */
package unnamed;

import android.content.Context;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The process-wide window layout registry, built once under instanceLock. compat is null where
 * the device has no window extensions. No extension backend is bridged here, so a new consumer
 * hears once, on its executor, that the window has no display features.
 */
public final class SharedLayoutRegistry implements WindowLayoutRegistry {
    public static volatile SharedLayoutRegistry instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final LayoutCompat compat;
    public final CopyOnWriteArrayList<WindowInfoConsumer> consumers = new CopyOnWriteArrayList<>();

    public SharedLayoutRegistry(LayoutCompat compat) {
        this.compat = compat;
    }

    @Override
    public void registerListener(Context context, Executor executor, WindowInfoConsumer consumer) {
        // addIfAbsent makes registration idempotent: a consumer registered twice gets the
        // empty-features callback only once, and that callback runs through the given executor.
        if (consumers.addIfAbsent(consumer)) {
            executor.execute(() -> consumer.accept(new WindowLayoutInfo2(Collections.emptyList())));
        }
    }

    @Override
    public void unregisterListener(WindowInfoConsumer consumer) {
        // Removing a consumer that was never registered does nothing; once removed, a consumer may
        // register again and get a fresh callback.
        consumers.remove(consumer);
    }
}
