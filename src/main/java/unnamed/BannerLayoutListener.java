package unnamed;

import android.view.View;

import java.util.List;

public final class BannerLayoutListener implements View.OnLayoutChangeListener {

    public final int kind;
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
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.kind;
        JsonLayoutView jsonLayoutView = this.layoutView;
        Object obj = this.owner;
        IntRef widthHolder = this.lastWidth;
        // Re-centres the banner and title horizontally when the width changes
        switch (i9) {
            case 0:
                int i10 = i3 - i;
                // Widths are in px. Zero widths and unchanged widths are skipped, so repeated
                // layout passes do no work.
                if (i10 > 0 && i10 != widthHolder.value) {
                    widthHolder.value = i10;
                    // Converts to dp to match the node widths. 1080 px at density 3.0 is 360 dp,
                    // so a 200 dp node gets left 80.
                    double d2 = ((double) i10) / ((double) ((ImageSourceDialog) obj).context.getResources().getDisplayMetrics().density);
                    for (String str : (List<String>) CollectionsKt.listOf("Imgbnr", "lbltitle")) {
                        jsonLayoutView.setVariantValue(str, (d2 - jsonLayoutView.getNodeWidth(str)) / 2.0d, "left");
                    }
                    return;
                }
                return;
            default:
                int i11 = i3 - i;
                if (i11 > 0 && i11 != widthHolder.value) {
                    widthHolder.value = i11;
                    double d3 = ((double) i11) / ((double) ((DialogFactory) obj).context.getResources().getDisplayMetrics().density);
                    for (String str2 : (List<String>) CollectionsKt.listOf("imgbnr", "lbltitle")) {
                        jsonLayoutView.setVariantValue(str2, (d3 - jsonLayoutView.getNodeWidth(str2)) / 2.0d, "left");
                    }
                    return;
                }
                return;
        }
    }
}
