package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * A {@link ScrollView} that stays at the bottom when it was scrolled to the end
 * or when its height changed.
 */
public final class ScrollToBottomView extends ScrollView {

    public int lastScrollY;
    public boolean pinnedToBottom;

    public ScrollToBottomView(Context context) {
        super(context);
    }

    public final int getMaxScrollY() {
        View child = getChildAt(0);
        int childHeight = child != null ? child.getHeight() : 0;
        // Child height minus the inner height, clamped at 0. For example, a 1200 child in a 500
        // view with 20+20 padding gives 740.
        int scrollMax = childHeight - (getHeight() - getPaddingTop() - getPaddingBottom());
        return scrollMax < 0 ? 0 : scrollMax;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Read before super.onLayout and compared with the previous maximum, so a view that was at
        // the end stays there.
        boolean scrollAtBottom = getScrollY() >= lastScrollY;
        super.onLayout(changed, l, t, r, b);
        if (pinnedToBottom || scrollAtBottom) {
            // The pin lasts for one layout only.
            pinnedToBottom = false;
            scrollTo(0, getMaxScrollY());
        }
        // Saved for the at-bottom check in the next layout.
        lastScrollY = getMaxScrollY();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height change pins the view to the bottom on the next layout.
        if ((oldh > 0) && (h != oldh)) {
            pinnedToBottom = true;
        }
    }
}
