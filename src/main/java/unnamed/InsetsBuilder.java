/*
 * Base builder that keeps one holder and returns it from build after a hook pass.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Base of the window-insets builders: it starts from an insets holder (an empty one by default),
 * collects bounding rects, and build() hands back the insets. The base applies nothing; the
 * API-level builders override the steps they support.
 */
public class InsetsBuilder {
    public final InsetsHolder holder;
    public Rect[][] rects;
    public Rect[][] altRects;

    public InsetsBuilder() {
        // The default holder wraps null insets, which gives it the base InsetsImpl.
        this(InsetsHolder.fromWindowInsets(null, null));
    }

    public InsetsBuilder(InsetsHolder holder) {
        this.holder = holder;
    }

    /** Folds collected per-type insets into the platform insets before they are read. */
    public void applyInsetTypes() {
    }

    public void setSystemWindowInsets(SystemInsets systemInsets) {
    }

    public void applyInsets(InsetsHolder insets) {
    }

    public InsetsHolder buildInsets() {
        // The hook runs on every build, before the holder is returned; build is final, so
        // subclasses change the result by overriding buildInsets or applyInsetTypes.
        applyInsetTypes();
        return holder;
    }

    public final InsetsHolder build() {
        return buildInsets();
    }
}
