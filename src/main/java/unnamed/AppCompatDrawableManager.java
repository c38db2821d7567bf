/*
 * A single process-wide instance is created lazily by preload. Helpers tint drawables through the
 * static applyTintInfo, which turns a TintInfo into a PorterDuff colour filter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * The shared source of drawable tints. The app registers none, so no drawable has one;
 * resourceManager is the manager itself.
 */
public final class AppCompatDrawableManager {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public static AppCompatDrawableManager instance;

    public final AppCompatDrawableManager resourceManager = this;

    public static synchronized void preload() {
        if (instance == null) {
            instance = new AppCompatDrawableManager();
        }
    }

    /**
     * Returns null for every resource id, so createTintInfo in the text helper never builds a
     * TintInfo from it.
     */
    public final ColorStateList getTintList(Context context, int resId) {
        return null;
    }

    /** Tints drawable for state, or clears its tint when info has none. */
    public static void applyTintInfo(Drawable drawable, TintInfo info, int[] state) {
        if (!info.hasTintList && !info.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList tintList = info.hasTintList ? info.tintList : null;
        // Without a mode, SRC_IN is used. A mode flagged as set but null drops the filter just
        // below.
        PorterDuff.Mode mode = info.hasTintMode ? info.tintMode : DEFAULT_TINT_MODE;
        if (tintList == null || mode == null) {
            drawable.setColorFilter(null);
            return;
        }
        // The colour is picked for the given state, or 0 when the list has no entry for it. For
        // example, a pressed state selects the list's pressed colour.
        drawable.setColorFilter(new PorterDuffColorFilter(tintList.getColorForState(state, 0), mode));
    }

    public static void tintDrawable(Drawable drawable, TintInfo info, int[] state) {
        applyTintInfo(drawable, info, state);
    }
}
