/*
 * Sizes and places each child view from a JSON settings object stored against it in childLayouts.
 * onMeasure claims the full spec size for the layout and measures every child exactly to the box
 * that computeBounds derives. onLayout recomputes the same boxes from the final width and height
 * to place the children. Both passes walk the same insertion-ordered map, so a child is only sized
 * and placed once it has an entry there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AnchoredOverlayLayout
        extends FrameLayout {
    /**
     * Maps each child View to its JSONObject settings; measure and layout both visit entries in
     * insertion order.
     */
    public final LinkedHashMap childLayouts;
    public final JsonLayoutView dimensionConverter;

    public AnchoredOverlayLayout(JsonLayoutView container, Context context) {
        super(context);
        this.childLayouts = new LinkedHashMap();
        this.dimensionConverter = container;
    }

    /**
     * Returns {x, y, width, height} in pixels, and a missing anchor key reads as 0, which keeps
     * left and top as plain offsets. With 1000 px available, left 10 and width 200, anchor 1 gives
     * x = 790, while anchor 2 keeps x = 10 and makes width 790, so the width value acts as the
     * right margin.
     */
    public final int[] computeBounds(JSONObject config, int availWidth, int availHeight) {
        int startX = this.dimensionConverter.dpToPx(config.optDouble("left"));
        int startY = this.dimensionConverter.dpToPx(config.optDouble("top"));
        int width = this.dimensionConverter.dpToPx(config.optDouble("width"));
        int height = this.dimensionConverter.dpToPx(config.optDouble("height"));
        int alignHorizontal = config.optInt("hanchor");
        int alignVertical = config.optInt("vanchor");

        // anchor 1 measures the offset from the far edge, anchor 2 stretches the size up to the far edge
        int posX = alignHorizontal == 1 ? availWidth - startX - width : startX;
        int posY = alignVertical == 1 ? availHeight - startY - height : startY;
        if (alignHorizontal == 2) {
            width = availWidth - startX - width;
        }
        if (alignVertical == 2) {
            height = availHeight - startY - height;
        }
        // A margin larger than the free space would give a negative size, so the size is clamped
        // to zero.
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        return new int[]{posX, posY, width, height};
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Iterator entries = childLayouts.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            View child = (View)entry.getKey();
            JSONObject settings = (JSONObject)entry.getValue();
            // Children are placed relative to this view, using its laid-out size rather than the
            // left, top, right and bottom arguments.
            int[] bounds = computeBounds(settings, getWidth(), getHeight());
            int posX = bounds[0];
            int posY = bounds[1];
            child.layout(posX, posY, posX + bounds[2], posY + bounds[3]);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize ignores the spec mode, so the layout takes exactly the sizes its parent passes
        // in.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
        Iterator entries = childLayouts.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            View child = (View)entry.getKey();
            JSONObject settings = (JSONObject)entry.getValue();
            int[] bounds = computeBounds(settings, parentWidth, parentHeight);
            int childWidth = MeasureSpec.makeMeasureSpec(bounds[2], MeasureSpec.EXACTLY);
            int childHeight = MeasureSpec.makeMeasureSpec(bounds[3], MeasureSpec.EXACTLY);
            child.measure(childWidth, childHeight);
        }
    }
}
