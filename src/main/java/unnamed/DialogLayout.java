package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

// Root of the six-tab management dialog; its pages and tab helpers are set by RoomStateTask 1.
public final class DialogLayout extends LinearLayout {
    public final RoomPanel panel;
    public List pages;
    public PageSwitcher pageSwitcher;
    public ManagementTabState callbacks;

    public DialogLayout(RoomPanel panel, Context context) {
        super(context);
        this.panel = panel;
    }
}
