/*
 * Turns window-extension layout updates into WindowLayoutInfo2 values and fans them out to
 * registered listeners. accept receives each update, and translate keeps only the fold and hinge
 * features. updateLayout then stores the result as the latest layout before calling every listener
 * in the order they were added. One ReentrantLock guards both the latest layout and the listener
 * set, so updates and registrations never interleave.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class MulticastConsumer implements ValueConsumer, Consumer {
    public final Context               context;
    public final ReentrantLock         lock;
    /**
     * The LinkedHashSet keeps insertion order and holds each listener once.
     */
    public final LinkedHashSet         listeners;
    /**
     * Null until the first update arrives; addListener replays it to new listeners.
     */
    public WindowLayoutInfo2      windowLayout;

    public MulticastConsumer(final Context context) {
        super();
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }
    
    /**
     * Translation and notification both run under the lock, so listeners are called while it is
     * held and always see layouts in the order they arrived.
     */
    public final void updateLayout(final WindowLayoutInfo windowLayoutInfo) {
        this.lock.lock();
        try {
            this.windowLayout = translate(this.context, windowLayoutInfo);
            final Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((ValueConsumer)iterator.next()).accept(this.windowLayout);
            }
        }
        finally {
            this.lock.unlock();
        }
    }
    
    /**
     * A new listener first gets the last known layout, if any, then is registered; doing both
     * under the lock means it can neither miss nor receive twice an update.
     */
    public final void addListener(final WindowInfoConsumer windowInfoConsumer) {
        this.lock.lock();
        try {
            final WindowLayoutInfo2 lastLayout = this.windowLayout;
            if (lastLayout != null) {
                windowInfoConsumer.accept(lastLayout);
            }
            // Adding a listener that is already present still replays the layout to it, but it
            // stays registered only once.
            this.listeners.add(windowInfoConsumer);
        }
        finally {
            this.lock.unlock();
        }
    }
    
    /**
     * Keeps the fold and hinge features; those of unknown type or state, or with bounds that
     * FoldingFeatureInfo rejects, are dropped.
     */
    private static WindowLayoutInfo2 translate(Context context, WindowLayoutInfo info) {
        ArrayList features = new ArrayList();
        for (Object feature : info.getDisplayFeatures()) {
            if (!(feature instanceof FoldingFeature)) {
                continue;
            }
            FoldingFeature fold = (FoldingFeature) feature;
            FoldingAttribute type = fold.getType() == FoldingFeature.TYPE_FOLD ? FoldingAttribute.FOLD : fold.getType() == FoldingFeature.TYPE_HINGE ? FoldingAttribute.HINGE : null;
            FoldingAttribute state = fold.getState() == FoldingFeature.STATE_FLAT ? FoldingAttribute.FLAT : fold.getState() == FoldingFeature.STATE_HALF_OPENED ? FoldingAttribute.HALF_OPENED : null;
            if (type == null || state == null) {
                continue;
            }
            Rect r = fold.getBounds();
            try {
                // The Rect's edges are copied into Bounds in left, top, right, bottom order.
                features.add(new FoldingFeatureInfo(new Bounds(r.left, r.top, r.right, r.bottom), type, state));
            } catch (IllegalArgumentException e) {
            }
        }
        // An update with no usable features still produces a layout, with an empty list, and that
        // layout is sent on to the listeners.
        return new WindowLayoutInfo2(features);
    }

    /**
     * Entry point from the window extensions; o must be a WindowLayoutInfo.
     */
    @Override
    public final void accept(final Object o) {
        // The cast throws ClassCastException for any other type, before the lock is taken.
        this.updateLayout((WindowLayoutInfo)o);
    }
}
