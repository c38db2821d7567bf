/*
 * Pairs a section's root view with the supplier whose getValue plays its entrance animation; both
 * are fixed at construction.
 */
package unnamed;

import android.view.View;

/** A section of the profile viewer and the entrance animation run when its tab is shown. */
public final class SectionTab {
    public final View root;
    public final ValueSupplier onShow;

    public SectionTab(View root, ValueSupplier onShow) {
        this.root = root;
        this.onShow = onShow;
    }
}
