/*
 * Shares one MulticastConsumer per Context with the window-layout extension component, so the
 * component sees a single listener however many consumers watch the same Context. Two maps under
 * one lock track the state: Context to multicast, and consumer to Context. Registration creates
 * and registers the multicast only for the first consumer of a Context. Unregistration removes it
 * from the component once its last consumer leaves.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.Executor;

public final class WindowLayoutRepo implements WindowLayoutRegistry {
    public final WindowLayoutComponent component;
    /**
     * Context to the MulticastConsumer registered with the component for it.
     */
    public final LinkedHashMap contextListeners;
    /**
     * Consumer to the Context it was registered with, used to find its multicast on removal.
     */
    public final LinkedHashMap consumerContexts;
    public final ReentrantLock lock;

    public WindowLayoutRepo(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.contextListeners = new LinkedHashMap();
        this.consumerContexts = new LinkedHashMap();
    }

    @Override // unnamed.WindowLayoutRegistry
    public final void unregisterListener(WindowInfoConsumer windowInfoConsumer) {
        LinkedHashMap listenersByContext = this.contextListeners;
        LinkedHashMap contextsByConsumer = this.consumerContexts;
        ReentrantLock repoLock = this.lock;
        repoLock.lock();
        try {
            // A consumer that was never registered has no Context here, so the call does nothing.
            Context context = (Context) contextsByConsumer.get(windowInfoConsumer);
            if (context != null) {
                MulticastConsumer multicastConsumer = (MulticastConsumer) listenersByContext.get(context);
                if (multicastConsumer != null) {
                    Set set = multicastConsumer.listeners;
                    ReentrantLock multicastLock = multicastConsumer.lock;
                    // The repo lock is always taken before a multicast's own lock, in both
                    // methods.
                    multicastLock.lock();
                    try {
                        set.remove(windowInfoConsumer);
                    } finally {
                        multicastLock.unlock();
                    }
                    contextsByConsumer.remove(windowInfoConsumer);
                    // Once the last consumer leaves, the multicast is dropped and unregistered
                    // from the component, so a later registration for the same Context starts
                    // over.
                    if (set.isEmpty()) {
                        listenersByContext.remove(context);
                        this.component.removeWindowLayoutInfoListener(multicastConsumer);
                    }
                }
            }
        } finally {
            repoLock.unlock();
        }
    }

    @Override // unnamed.WindowLayoutRegistry
    public final void registerListener(Context context, Executor executor, WindowInfoConsumer windowInfoConsumer) {
        LinkedHashMap listenersByContext = this.contextListeners;
        ReentrantLock repoLock = this.lock;
        repoLock.lock();
        try {
            // An existing multicast for this Context just gains the consumer, and the component is
            // not contacted again.
            MulticastConsumer multicastConsumer = (MulticastConsumer) listenersByContext.get(context);
            Map map = this.consumerContexts;
            Unit unit = null;
            if (multicastConsumer != null) {
                multicastConsumer.addListener(windowInfoConsumer);
                // Registering the same consumer twice overwrites its Context entry.
                map.put(windowInfoConsumer, context);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                MulticastConsumer newMulticastConsumer = new MulticastConsumer(context);
                listenersByContext.put(context, newMulticastConsumer);
                map.put(windowInfoConsumer, context);
                newMulticastConsumer.addListener(windowInfoConsumer);
                // The component is told about the new multicast only after both maps hold it.
                this.component.addWindowLayoutInfoListener(context, newMulticastConsumer);
            }
            // The lock is released on both the normal path and the error path. An exception is
            // rethrown after the unlock.
            repoLock.unlock();
        } catch (Throwable th) {
            repoLock.unlock();
            throw th;
        }
    }
}
