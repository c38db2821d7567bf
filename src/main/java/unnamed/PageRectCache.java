package unnamed;

import android.graphics.Rect;

/**
 * Base of the window-insets builders: it starts from an insets holder (an empty one by default),
 * collects bounding rects, and build() hands back the settings. The base applies nothing; the
 * API-level builders override the steps they support.
 */
public class PageRectCache {
    public final InsetsHolder holder;
    public Rect[][] rects;
    public Rect[][] altRects;

    public PageRectCache() {
        this(InsetsHolder.fromWindowInsets(null, null));
    }

    public PageRectCache(InsetsHolder holder) {
        this.holder = holder;
    }

    /** Folds collected per-type insets into the platform insets before they are read. */
    public void reset() {
    }

    public void apply(SystemInsets systemInsets) {
    }

    public void applyInsets(InsetsHolder insets) {
    }

    public InsetsHolder getSettings() {
        reset();
        return holder;
    }

    public final InsetsHolder build() {
        return getSettings();
    }
}
