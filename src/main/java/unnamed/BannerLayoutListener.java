/*
 * Keeps two named nodes of a JsonLayoutView centred across the width of the view this listener is
 * attached to. The last width seen is kept in a shared IntRef, so the listener acts only when the
 * new width is positive and differs from it. It then converts the width from pixels to dp using
 * the owner's display density and sets each node's "left" variant to half of the space left over.
 * The kind value decides which owner type the Object is cast to and which node ids are looked up.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class BannerLayoutListener implements View.OnLayoutChangeListener {

    /**
     * Zero selects the ImageSourceDialog owner; any other value selects the DialogFactory owner.
     */
    public final int kind;
    /**
     * Shared holder of the last width acted on, so a layout pass at an unchanged width costs
     * nothing.
     */
    public final IntRef lastWidth;
    public final Object owner;
    public final JsonLayoutView layoutView;

    public BannerLayoutListener(IntRef lastWidth, Object owner, JsonLayoutView layoutView, int kind) {
        this.kind = kind;
        this.lastWidth = lastWidth;
        this.owner = owner;
        this.layoutView = layoutView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        JsonLayoutView jsonLayoutView = this.layoutView;
        Object obj = this.owner;
        IntRef widthHolder = this.lastWidth;
        // Re-centres the banner and title horizontally when the width changes
        switch (kind) {
            case 0:
                // A zero width, as before the first real layout, is skipped by the test below.
                int sourceWidth = right - left;
                if (sourceWidth > 0 && sourceWidth != widthHolder.value) {
                    // The width is recorded before the nodes move, so the layout pass that this
                    // move triggers finds the same width and stops.
                    widthHolder.value = sourceWidth;
                    // Example: 1080 px at density 3.0 gives 360 dp; a node 200 wide then gets a
                    // left of (360 - 200) / 2 = 80.
                    double sourceWidthDp = ((double) sourceWidth) / ((double) ((ImageSourceDialog) obj).context.getResources().getDisplayMetrics().density);
                    for (String str : (List<String>) CollectionsKt.listOf("Imgbnr", "lbltitle")) {
                        jsonLayoutView.setVariantValue(str, (sourceWidthDp - jsonLayoutView.getNodeWidth(str)) / 2.0d, "left");
                    }
                    return;
                }
                return;
            default:
                // Same steps as kind 0, but the owner is cast to DialogFactory for its context and
                // the ids looked up are "imgbnr" and "lbltitle".
                int dialogWidth = right - left;
                if (dialogWidth > 0 && dialogWidth != widthHolder.value) {
                    widthHolder.value = dialogWidth;
                    double dialogWidthDp = ((double) dialogWidth) / ((double) ((DialogFactory) obj).context.getResources().getDisplayMetrics().density);
                    for (String str2 : (List<String>) CollectionsKt.listOf("imgbnr", "lbltitle")) {
                        jsonLayoutView.setVariantValue(str2, (dialogWidthDp - jsonLayoutView.getNodeWidth(str2)) / 2.0d, "left");
                    }
                    return;
                }
                return;
        }
    }
}
