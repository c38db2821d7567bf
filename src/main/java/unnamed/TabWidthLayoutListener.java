/*
 * Sizes a tab indicator to one tab's share of the container's inner width and slides it under the
 * selected tab. The current tab width and selected index live in shared IntRefs. The listener acts
 * only when the computed width is positive and has changed, and it mirrors the position when the
 * dialog is right-to-left.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public final class TabWidthLayoutListener implements View.OnLayoutChangeListener {

    public final FrameLayout container;
    /**
     * Only its size is used, as the number of tabs.
     */
    public final List tabs;
    public final IntRef tabWidth;
    public final View indicator;
    public final IntRef selectedIndex;
    public final DialogFactory dialog;

    public TabWidthLayoutListener(FrameLayout frameLayout, List list, IntRef tabWidth, View view, IntRef selectedIndex, DialogFactory dialogFactory) {
        this.container = frameLayout;
        this.tabs = list;
        this.tabWidth = tabWidth;
        this.indicator = view;
        this.selectedIndex = selectedIndex;
        this.dialog = dialogFactory;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout frameLayout = this.container;
        // Example: width 1000 with 20 px padding on each side and 3 tabs gives 960 / 3 = 320;
        // integer division drops any remainder. An empty list makes this division throw
        // ArithmeticException.
        int size = (((right - left) - frameLayout.getPaddingLeft()) - frameLayout.getPaddingRight()) / this.tabs.size();
        if (size > 0 && size != this.tabWidth.value) {
            this.tabWidth.value = size;
            View indicatorView = this.indicator;
            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.width = size;
            indicatorView.setLayoutParams(layoutParams);
            // A negative index, meaning no selection, is placed on the first tab.
            int max = Math.max(this.selectedIndex.value, 0);
            int tabCount = this.tabs.size();
            // Mirrors the indicator position for right-to-left layouts
            if (this.dialog.isRtl) {
                // Example: with 3 tabs, index 0 under RTL becomes 2, so a 320 px indicator is
                // shifted by 640 px.
                max = (tabCount - 1) - max;
            }
            // The position is refreshed only here, when the width changes, not when the selected
            // index changes.
            indicatorView.setTranslationX((float) (max * size));
        }
    }
}
