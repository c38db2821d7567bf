/*
 * A FrameLayout that stores the last scroll state it is given. Both refreshLayout and
 * onDataChanged end in requestLayout.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A paged container: a data change or a finished scroll lays the pages out again. */
public class ContainerLayout extends FrameLayout {
    public int scrollState;

    public ContainerLayout(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    public void refreshLayout() {
        // Asks for a new measure and layout pass rather than just a redraw.
        requestLayout();
    }

    public void onDataChanged() {
        refreshLayout();
    }
}
