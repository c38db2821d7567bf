package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.Executor;

/**
 * Keeps one adapter per context. The extension listener is added with the first consumer of a
 * context and removed with its last.
 */
public final class WindowLayoutRepo implements WindowLayoutRegistry {
    public final WindowLayoutComponent component;
    public final LinkedHashMap contextListeners;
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
        LinkedHashMap linkedHashMap = this.contextListeners;
        LinkedHashMap linkedHashMap2 = this.consumerContexts;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = (Context) linkedHashMap2.get(windowInfoConsumer);
            // An unknown consumer is a no-op.
            if (context != null) {
                WindowLayoutAdapter2 windowLayoutAdapter2 = (WindowLayoutAdapter2) linkedHashMap.get(context);
                if (windowLayoutAdapter2 != null) {
                    Set set = windowLayoutAdapter2.listeners;
                    ReentrantLock reentrantLock2 = windowLayoutAdapter2.lock;
                    reentrantLock2.lock();
                    try {
                        set.remove(windowInfoConsumer);
                    } finally {
                        reentrantLock2.unlock();
                    }
                    linkedHashMap2.remove(windowInfoConsumer);
                    // Removing the last consumer drops the adapter and its extension listener.
                    if (set.isEmpty()) {
                        linkedHashMap.remove(context);
                        this.component.removeWindowLayoutInfoListener(windowLayoutAdapter2);
                    }
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // unnamed.WindowLayoutRegistry
    public final void registerListener(Context context, Executor windowConfig, WindowInfoConsumer windowInfoConsumer) {
        LinkedHashMap linkedHashMap = this.contextListeners;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            WindowLayoutAdapter2 windowLayoutAdapter2 = (WindowLayoutAdapter2) linkedHashMap.get(context);
            Map map = this.consumerContexts;
            Unit unit = null;
            if (windowLayoutAdapter2 != null) {
                windowLayoutAdapter2.addListener(windowInfoConsumer);
                map.put(windowInfoConsumer, context);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                // The adapter is mapped and given its consumer before it is registered, so the
                // first layout callback already has a listener.
                WindowLayoutAdapter2 windowLayoutAdapter22 = new WindowLayoutAdapter2(context);
                linkedHashMap.put(context, windowLayoutAdapter22);
                map.put(windowInfoConsumer, context);
                windowLayoutAdapter22.addListener(windowInfoConsumer);
                this.component.addWindowLayoutInfoListener(context, windowLayoutAdapter22);
            }
            // Unlock happens on both paths instead of in a finally block, so any new exit must
            // unlock too.
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }
}
