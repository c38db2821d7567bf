/*
 * ImageView whose measured height is always set to its measured width after normal measuring.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** An album thumbnail: as tall as it is wide, so a photo without its image yet keeps its cell. */
public final class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: a cell 120 px wide is measured 120 by 120, whatever the image's shape.
        setMeasuredDimension(width, width);
    }
}
