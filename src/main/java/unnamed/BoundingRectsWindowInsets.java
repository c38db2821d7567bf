/*
 * Window-insets wrapper whose bounding-rect queries convert the requested int type with
 * WindowInsetsBuilders.toPlatformType and then ask the wrapped platform WindowInsets; reset is
 * overridden with an empty body.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class BoundingRectsWindowInsets extends WindowInsetsWrapper {
    public BoundingRectsWindowInsets(InsetsHolder insetsHolder, WindowInsets windowInsets) {
        super(insetsHolder, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int i) {
        return platformInsets.getBoundingRects(WindowInsetsBuilders.toPlatformType(i));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return platformInsets.getBoundingRectsIgnoringVisibility(WindowInsetsBuilders.toPlatformType(i));
    }

    @Override
    public void reset() {
    }
}
