/*
 * Resolves theme colours for a Context through lookups of a single attribute. resolveColor and
 * resolveColorStateList write the attribute into the static TEMP_ATTRS array, query the context's
 * theme and recycle the TypedArray before returning. resolveAlphaColor builds on both to get a
 * disabled-state colour. It tries a stateful list first and otherwise scales the plain colour's
 * alpha by the theme's disabledAlpha float. The state arrays hold platform attribute ids for
 * matching against ColorStateList entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public abstract class ThemeUtils {
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    /**
     * A negative state value means the state is absent.
     */
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    /**
     * Keeps one reusable TypedValue per thread.
     */
    public static final ThreadLocal TYPED_VALUE_CACHE = new ThreadLocal();
    /**
     * Reused as a one-element attribute list by both resolve methods, which overwrite it on each
     * call.
     */
    public static final int[] TEMP_ATTRS = {0};

    /**
     * A stateful colour list supplies its own disabled colour. Otherwise the plain colour's alpha
     * is scaled by the theme's disabled-alpha float, so 255 × 0.38 rounds to 97.
     */
    public static int resolveAlphaColor(Context context, int attr) {
        ColorStateList colorStateList = resolveColorStateList(context, attr);
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(STATE_DISABLED, colorStateList.getDefaultColor());
        }
        // Creates the TypedValue for this thread on its first use and stores it, so later calls on
        // the same thread reuse it.
        ThreadLocal threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // With resolveRefs true, references are followed to their final value, so getFloat reads
        // the actual disabled-alpha float.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float disabledAlpha = typedValue.getFloat();
        // For a non-stateful list the colour is read again from the attribute through
        // resolveColor, not taken from colorStateList.
        int color = resolveColor(context, attr);
        // Example: alpha 128 with disabledAlpha 0.5 gives Math.round(64.0) = 64.
        int alpha = Math.round(Color.alpha(color) * disabledAlpha);
        // Only a disabledAlpha above 1 or below 0 can push the result out of range and reach the
        // failure call. Example in range: colour 0xFF112233 with alpha 64 becomes 0x40112233.
        if (alpha >= 0 && alpha <= 255) {
            // Keeps the RGB bits and replaces only the alpha byte.
            return color & 0xffffff | alpha << 24;
        }
        CommonUtils.failIllegalArgumentMessage("alpha must be between 0 and 255.");
        return 0;
    }

    public static int resolveColor(Context context, int attr) {
        // Overwrites the shared one-slot array, so the attribute is the only entry and index 0 of
        // the TypedArray refers to it.
        TEMP_ATTRS[0] = attr;
        // A null AttributeSet means the value comes only from the context's theme.
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ATTRS);
        try {
            // Returns 0 (fully transparent) when the attribute is unset. The TypedArray is
            // recycled in every case.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TEMP_ATTRS[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ATTRS);
        ColorStateList colorStateList = null;
        try {
            // An unset attribute skips straight to the direct read, which yields null for it.
            if (a.hasValue(0)) {
                // A literal colour has no resource id, so it gives 0 and falls through to the
                // direct read, which wraps it as a single-colour list.
                int colorStateListId = a.getResourceId(0, 0);
                if (colorStateListId != 0) {
                    // Resolving through the resource id comes first. The direct TypedArray read is
                    // the fallback.
                    colorStateList = context.getColorStateList(colorStateListId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

}
