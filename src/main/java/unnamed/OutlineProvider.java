/*
 * Supplies a round-rectangle outline over the whole view, so a view clipping to its outline shows
 * rounded corners.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with rounded corners of the given radius in pixels.
 */
public final class OutlineProvider extends ViewOutlineProvider {
    public final int radius;
    public final int kind;

    public OutlineProvider(int radius, int kind) {
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Bounds come from the view's current size on every call, so the outline follows resizes
        // once it is invalidated.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) this.radius);
    }
}
