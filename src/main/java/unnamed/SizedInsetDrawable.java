/*
 * Wraps a drawable and reports intrinsic sizes, minimum sizes and padding fixed at construction,
 * in place of the wrapped drawable's own values. Drawing is left to DrawableWrapper.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class SizedInsetDrawable extends DrawableWrapper {
    public final int intrinsicHeight;
    public final int intrinsicWidth;
    public final int minHeight;
    public final int minWidth;
    public final Rect padding;
    public final boolean hasPadding;

    public SizedInsetDrawable(Drawable drawable, int minWidth, int minHeight, int intrinsicWidth, int intrinsicHeight, Rect padding, boolean hasPadding) {
        super(drawable);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
        // The padding rect is kept by reference, so later changes to the caller's rect show up in
        // getPadding.
        this.padding = padding;
        this.hasPadding = hasPadding;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final int getMinimumHeight() {
        return this.minHeight;
    }

    @Override
    public final int getMinimumWidth() {
        return this.minWidth;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        rect.getClass();
        // Copies the stored padding into the caller's rect. hasPadding is returned whatever the
        // rect's values are.
        rect.set(this.padding);
        return this.hasPadding;
    }
}
