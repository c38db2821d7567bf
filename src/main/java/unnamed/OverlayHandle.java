/*
 * Ties an overlay view to the parent it was added to, and treats the view as showing only while
 * that parent still holds it. invoke, run and getValue all lead to dismiss, so the same handle can
 * be passed as a Runnable or as a ValueSupplier.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Handle of a box or sheet shown inside the room's root view (RoomPanel.banState, actionSheet).
 * Closing it removes the view and runs onClose once.
 */
public final class OverlayHandle implements Runnable, ValueSupplier {
    public final ViewGroup parent;
    public final View view;
    public final ValueSupplier onClose;

    public OverlayHandle(ViewGroup parent, View view, ValueSupplier onClose) {
        this.parent = parent;
        this.view = view;
        this.onClose = onClose;
    }

    public final boolean isShowing() {
        return this.view.getParent() == this.parent;
    }

    // Shown and attached to a window, so a button press can still close it.
    public final boolean isReady() {
        return isShowing() && this.view.isAttachedToWindow();
    }

    public final void dismiss() {
        // A second call finds the view detached and does nothing.
        if (isShowing()) {
            this.parent.removeView(this.view);
            // onClose runs after removal, so it sees the view already gone; its return value is
            // dropped.
            if (this.onClose != null) {
                this.onClose.getValue();
            }
        }
    }

    public final void invoke() {
        dismiss();
    }

    @Override
    public final void run() {
        dismiss();
    }

    @Override
    public final Object getValue() {
        dismiss();
        return Unit.INSTANCE;
    }
}
