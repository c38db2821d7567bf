/*
 * Adds no behaviour to FrameLayout; it only provides the context constructor so the group can be
 * created in code.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stands in for a window that a platform view adds: its views go into this group.
 */
public class HostViewGroup extends FrameLayout {
    public HostViewGroup(Context context) {
        super(context);
    }
}
