/*
 * Attaching does nothing. Detaching with kind 0 removes the stored LayoutChangeListener from the
 * stored view, so it stops hearing layout changes once the view leaves the window. Other kinds
 * ignore both events.
 */
package unnamed;

import android.view.View;

// Kind 0: when the popup content leaves the window, its layout watchdog is removed from the root.
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object view;
    public final Object action;
    public final int kind;

    public AttachStateListener(Object view, Object action, int kind) {
        this.view = view;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (this.kind == 0) {
            ((View) this.view).removeOnLayoutChangeListener((LayoutChangeListener) this.action);
        }
    }
}
