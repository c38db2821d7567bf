/*
 * Keeps two stored tint sources, the support tint and compatTintInfo, plus a scratch TintInfo, and
 * pushes the winning tint onto the view's current background through
 * AppCompatDrawableManager.applyTintInfo. Setting a support list calls applyBackgroundTint right
 * away, and that method checks the view's own tint first. The drawable manager is fetched once, in
 * the constructor, from the process-wide instance, which is created on first use.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Applies background tint to the wrapped view. The view's own tint list or mode wins, then
 * backgroundTintInfo, then compatTintInfo.
 */
public final class AppCompatBackgroundHelper {
    public final AppCompatDrawableManager drawableManager;
    public final TextView view;
    /**
     * A scratch holder, created on the first apply that has a support tint and reused after that.
     */
    public TintInfo tmpTintInfo;
    public TintInfo backgroundTintInfo;
    /**
     * A fallback tint, applied only when backgroundTintInfo is null.
     */
    public TintInfo compatTintInfo;
    public int resId = -1;

    public AppCompatBackgroundHelper(final TextView view) {
        this.view = view;
        final PorterDuff.Mode defaultTintMode = AppCompatDrawableManager.DEFAULT_TINT_MODE;
        final AppCompatDrawableManager manager;
        // Lazily creates the shared drawable manager
        synchronized (AppCompatDrawableManager.class) {
            // The null check runs under the class lock, and preload is synchronized on the same
            // class, so all helpers share one manager instance.
            if (AppCompatDrawableManager.instance == null) {
                AppCompatDrawableManager.preload();
            }
            manager = AppCompatDrawableManager.instance;
        }
        this.drawableManager = manager;
    }

    /**
     * Does nothing when the view has no background. The view's tint is checked only after a
     * support tint has been set.
     */
    public final void applyBackgroundTint() {
        final View view = this.view;
        final Drawable background = view.getBackground();
        // Without a background there is nothing to tint, so stored tints wait until the next call.
        if (background != null) {
            applyTint: {
                // The view's own tint is checked only once a support tint exists. With none set,
                // only compatTintInfo can apply.
                if (this.backgroundTintInfo != null) {
                    // tmpTintInfo is reused across calls. It is cleared first so a list or mode
                    // read on an earlier call cannot carry over.
                    if (this.tmpTintInfo == null) {
                        this.tmpTintInfo = new TintInfo();
                    }
                    final TintInfo tmpTintInfo = this.tmpTintInfo;
                    tmpTintInfo.tintList = null;
                    tmpTintInfo.hasTintList = false;
                    tmpTintInfo.tintMode = null;
                    tmpTintInfo.hasTintMode = false;
                    final ColorStateList backgroundTintList = view.getBackgroundTintList();
                    if (backgroundTintList != null) {
                        tmpTintInfo.hasTintList = true;
                        tmpTintInfo.tintList = backgroundTintList;
                    }
                    final PorterDuff.Mode backgroundTintMode = view.getBackgroundTintMode();
                    if (backgroundTintMode != null) {
                        tmpTintInfo.hasTintMode = true;
                        tmpTintInfo.tintMode = backgroundTintMode;
                    }
                    // The view's values take over only when it reports a tint list or a mode.
                    // Otherwise the stored tints are applied below.
                    if (tmpTintInfo.hasTintList || tmpTintInfo.hasTintMode) {
                        // Passing the drawable state lets a stateful list pick the colour for the
                        // view's current state, for example pressed.
                        AppCompatDrawableManager.applyTintInfo(background, tmpTintInfo, view.getDrawableState());
                        // Leaving the labelled block skips the stored tints, so the view's own
                        // values are used alone.
                        break applyTint;
                    }
                }
                // The support tint set on the view takes precedence over compatTintInfo whenever
                // both are set.
                if (this.backgroundTintInfo != null) {
                    AppCompatDrawableManager.applyTintInfo(background, this.backgroundTintInfo, view.getDrawableState());
                }
                else if (this.compatTintInfo != null) {
                    AppCompatDrawableManager.applyTintInfo(background, this.compatTintInfo, view.getDrawableState());
                }
            }
        }
    }

    /**
     * A null list discards the whole support TintInfo, including any mode it held. The tint is
     * reapplied at once either way.
     */
    public final void setSupportBackgroundTintList(final ColorStateList tintList) {
        // Only the list and its flag change. A mode already held in the info is kept.
        if (tintList != null) {
            if (this.backgroundTintInfo == null) {
                this.backgroundTintInfo = new TintInfo();
            }
            final TintInfo backgroundTintInfo = this.backgroundTintInfo;
            backgroundTintInfo.tintList = tintList;
            backgroundTintInfo.hasTintList = true;
        }
        else {
            this.backgroundTintInfo = null;
        }
        this.applyBackgroundTint();
    }
}
