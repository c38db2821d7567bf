package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

// Closes an anchored popup once its anchor leaves or the visible frame changes (keyboard, rotation).
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final View anchor;
    public final Rect visibleFrame;
    public final PopupPlacement placement;
    public final PopupWindow popup;

    public LayoutChangeListener(View anchor, Rect visibleFrame, PopupPlacement placement, PopupWindow popup) {
        this.anchor = anchor;
        this.visibleFrame = visibleFrame;
        this.placement = placement;
        this.popup = popup;
    }

    @Override
    public final void onLayoutChange(View root, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!this.popup.isShowing()) {
            root.removeOnLayoutChangeListener(this);
        } else if (!this.anchor.isAttachedToWindow() || !DeferredComponentChannel.getVisibleFrame(this.anchor).equals(this.visibleFrame)) {
            this.popup.dismiss();
        }
    }
}
