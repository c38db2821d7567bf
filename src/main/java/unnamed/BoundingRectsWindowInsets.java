package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class BoundingRectsWindowInsets extends WindowInsetsBase {
    public BoundingRectsWindowInsets(InsetsHolder insetsHolder, WindowInsets windowInsets) {
        super(insetsHolder, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int i) {
        // The compat type mask is converted to platform types before the query.
        return platformInsets.getBoundingRects(InsetTypes.toPlatformTypes(i));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetTypes.toPlatformTypes(i));
    }

    /**
     * Nothing to reset; this class keeps no state of its own.
     */
    @Override
    public void reset() {
    }
}
