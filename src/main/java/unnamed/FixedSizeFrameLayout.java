package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class FixedSizeFrameLayout extends FrameLayout {
    public int fixedWidth;
    public int fixedHeight;

    public FixedSizeFrameLayout(Context context) {
        super(context);
    }

    /**
     * A positive fixed size wins over the parent's. Otherwise the spec size is used. Both sizes
     * are then passed as EXACTLY.
     */
    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int fixedWidth = this.fixedWidth;
        if (fixedWidth > 0) {
            width = fixedWidth;
        } else {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        int fixedHeight = this.fixedHeight;
        if (fixedHeight > 0) {
            height = fixedHeight;
        } else {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
