/*
 * One-argument callback with two modes fixed by the constructor. In the tab mode, invoke clicks
 * the tab next to current.value, moving forward for TRUE and back otherwise. In kind 3 it forwards
 * the argument with TRUE to the target.
 */
package unnamed;

import android.widget.ImageButton;

/**
 * Management tabs: neighbour(delta) gives the tab next to the current one. Kind 3: a social-link
 * switch of the profile editor animates its editor on or off.
 */
public final class PageSwitcher implements Function1 {
    public final int kind;
    public final ImageButton[] tabs;
    public final IntRef current;
    public final ViewBindingAction target;

    public PageSwitcher(ImageButton[] tabs, IntRef current) {
        this.kind = 0;
        this.tabs = tabs;
        this.current = current;
        this.target = null;
    }

    public PageSwitcher(int kind, ViewBindingAction target) {
        this.kind = kind;
        this.tabs = null;
        this.current = null;
        this.target = target;
    }

    // The tab delta steps away, or -1 outside the tabs.
    public final int neighbour(int delta) {
        // Example: with 4 tabs and current.value 3, delta 1 gives 4, which is out of range, so -1;
        // delta -1 gives 2.
        int next = this.current.value + delta;
        return next >= 0 && next < this.tabs.length ? next : -1;
    }

    @Override
    public final Object invoke(Object checked) {
        if (this.kind == 3) {
            this.target.invoke(checked, Boolean.TRUE);
        } else {
            int next = neighbour(Boolean.TRUE.equals(checked) ? 1 : -1);
            if (next >= 0) {
                // performClick runs the tab's own listener, as a tap would; current is not changed
                // here.
                this.tabs[next].performClick();
            }
        }
        return Unit.INSTANCE;
    }
}
