/*
 * Captures everything DialogFactory.selectTab needs for one tab when the listener is built, and
 * forwards all of it on click. The tab's position is first compared with the shared state holder,
 * so the forward happens only for a different tab. The views and lists are passed through
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab click handler.
 */
public final class TabClickListener implements View.OnClickListener {
    public final List contents;
    public final DialogFactory adapter;
    public final ArrayList items;
    public final List list;
    public final LinearLayout container;
    public final int position;
    /**
     * Both IntRef holders are shared objects: whatever selectTab writes into them is seen by every
     * holder of the same reference.
     */
    public final IntRef selected;
    public final IntRef state;
    public final View view;

    /**
     * The parameter order differs from the field order. Callers pass position, adapter, state and
     * selected first, then the view, container and the three lists.
     */
    public TabClickListener(int position, DialogFactory adapter, IntRef state, IntRef selected, View view, LinearLayout container, ArrayList items, List list, List contents) {
        this.state = state;
        this.position = position;
        this.items = items;
        this.list = list;
        this.selected = selected;
        this.view = view;
        this.container = container;
        this.adapter = adapter;
        this.contents = contents;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        IntRef intRef = this.state;
        // Tapping the tab already at state.value does nothing.
        if (i != intRef.value) {
            // selectTab receives both choice holders; this handler does not change the selection
            // itself.
            DialogFactory.selectTab(i, this.adapter, intRef, this.selected, this.view, this.container, this.items, this.list, this.contents);
        }
    }
}
