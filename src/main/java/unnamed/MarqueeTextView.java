/*
 * Text view that keeps a single deferred update action queued only while it is attached, shown,
 * window-visible and has items. Every lifecycle hook leads to scheduleUpdate, which removes any
 * pending post before deciding to post again, so repeated calls never stack copies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class MarqueeTextView extends TextView {

    public final ArrayList items;

    public final Rect bounds;

    public final DeferredViewAction updateAction;

    public MarqueeTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
        getPaint().setSubpixelText(true);
        this.items = new ArrayList();
        this.bounds = new Rect();
        // One action object is both posted and removed, so removeCallbacks finds exactly what was
        // queued.
        this.updateAction = new DeferredViewAction(0, this);
    }

    // Re-posts the update action only while the view is attached, shown and has items.
    public final void scheduleUpdate() {
        DeferredViewAction deferredViewAction = this.updateAction;
        removeCallbacks(deferredViewAction);
        // A hidden window or an empty item list leaves nothing scheduled.
        if (isAttachedToWindow() && isShown() && getWindowVisibility() == View.VISIBLE && !this.items.isEmpty()) {
            post(deferredViewAction);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleUpdate();
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDetachedFromWindow() {
        // Removed before the superclass detaches, leaving no queued update behind.
        removeCallbacks(this.updateAction);
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i) {
        view.getClass();
        super.onVisibilityChanged(view, i);
        // Changes before attachment are ignored; onAttachedToWindow schedules once attached.
        if (isAttachedToWindow()) {
            scheduleUpdate();
        }
    }

    @Override // android.view.View
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        if (isAttachedToWindow()) {
            scheduleUpdate();
        }
    }
}
