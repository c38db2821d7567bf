/*
 * Keeps one TintInfo per compound drawable slot, applies them to the view's drawables on request,
 * and resolves a Typeface and style bits from a wrapped TypedArray. loadFromAttributes first reads
 * the style and the weight. It then tries a resource font through the wrapper's getFont, passing a
 * FontResourceCallback, and falls back to the attribute's string as a family name. Only when no
 * font attribute is present does it use the typeface enum. The results are left in the style,
 * fontWeight, font and fontPending fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

/**
 * Tint info for each compound drawable slot, plus the typeface resolved from text appearance
 * attributes, for one TextView.
 */
public final class AppCompatTextHelper {
    public TintInfo tintLeft;
    public TintInfo tintTop;
    public TintInfo tintRight;
    public TintInfo tintBottom;
    public TintInfo tintStart;
    public TintInfo tintEnd;
    /**
     * Typeface style bits: 1 is bold and 2 is italic, as with Typeface.BOLD and Typeface.ITALIC.
     */
    public int style = 0;
    /**
     * -1 means no explicit weight. Other values come from index 11, on API 28 and up only.
     */
    public int fontWeight = -1;
    public Typeface font;
    /**
     * True after a getFont call returned no font. Cleared when the typeface enum is read.
     */
    public boolean fontPending;
    public final TextView view;
    public final AppCompatTextViewAutoSizeHelper autoSizeTextHelper;

    /**
     * Returns null when the resource manager has no tint list for this id. The lookup runs while
     * holding the drawableManager lock.
     */
    public static TintInfo createTintInfo(Context context, AppCompatDrawableManager drawableManager, int resId) {
        ColorStateList tintList;
        synchronized (drawableManager) {
            tintList = drawableManager.resourceManager.getTintList(context, resId);
        }
        if (tintList == null) {
            return null;
        }
        // Only the list is marked present and hasTintMode stays false, so applyTintInfo falls back
        // to SRC_IN.
        TintInfo tintInfo = new TintInfo();
        tintInfo.hasTintList = true;
        tintInfo.tintList = tintList;
        return tintInfo;
    }

    public AppCompatTextHelper(TextView textView) {
        this.view = textView;
        this.autoSizeTextHelper = new AppCompatTextViewAutoSizeHelper(textView);
    }

    /**
     * Does nothing unless both are set. The view's current drawable state is passed so the tint
     * follows pressed, focused and similar states.
     */
    public final void applyTint(Drawable drawable, TintInfo tintInfo) {
        if (drawable == null || tintInfo == null) {
            return;
        }
        AppCompatDrawableManager.tintDrawable(drawable, tintInfo, this.view.getDrawableState());
    }

    /**
     * Absolute slots are indices 0 to 3 (left, top, right, bottom). Relative slots use only 0 and
     * 2 (start, end). Each array is fetched only when a tint in its group is set.
     */
    public final void applyCompoundDrawablesTints() {
        // Any entry can be null, and applyTint ignores it. A slot with no TintInfo is skipped the
        // same way, so its drawable keeps whatever filter it had.
        if (this.tintLeft != null || this.tintTop != null || this.tintRight != null || this.tintBottom != null) {
            Drawable[] compoundDrawables = this.view.getCompoundDrawables();
            applyTint(compoundDrawables[0], this.tintLeft);
            applyTint(compoundDrawables[1], this.tintTop);
            applyTint(compoundDrawables[2], this.tintRight);
            applyTint(compoundDrawables[3], this.tintBottom);
        }
        // Relative drawables are tinted after absolute ones. When both reach the same drawable,
        // the start or end tint is the one that stays.
        if (this.tintStart != null || this.tintEnd != null) {
            Drawable[] compoundDrawablesRelative = this.view.getCompoundDrawablesRelative();
            applyTint(compoundDrawablesRelative[0], this.tintStart);
            applyTint(compoundDrawablesRelative[2], this.tintEnd);
        }
    }

    /**
     * Reads the style from index 2, the weight from index 11 (API 28 and up), the font from 12 or
     * 10, and the typeface enum from index 1.
     */
    public final void loadFromAttributes(Context context, DeviceInfoMethodHandler attrs) {
        boolean z;
        String string;
        // The current style is the default, so a missing index 2 keeps it.
        this.style = ((TypedArray) attrs.typedArray).getInt(2, this.style);
        int indexCount = Build.VERSION.SDK_INT;
        // The assignment runs only on API 28 and up. On older versions fontWeight keeps its value.
        if (indexCount >= 28 && (this.fontWeight = ((TypedArray) attrs.typedArray).getInt(11, -1)) != -1) {
            // Only the italic bit is kept once an explicit weight is set.
            this.style &= 2;
        }
        indexCount = 10;
        // Index 12 wins over 10 when both are present.
        if (((TypedArray) attrs.typedArray).hasValue(10) || ((TypedArray) attrs.typedArray).hasValue(12)) {
            this.font = null;
            if (((TypedArray) attrs.typedArray).hasValue(12)) {
                indexCount = 12;
            }
            // Weight and style are captured before getFont, so the callback sees the values in
            // force when the font was requested.
            int i = this.fontWeight;
            int fontStyle = this.style;
            // A restricted context skips loading the resource font and goes straight to the
            // family-name fallback below.
            if (!context.isRestricted()) {
                FontResourceCallback fontResourceCallback = new FontResourceCallback(this, i, fontStyle);
                try {
                    // The style passed here may already have lost its bold bit to an explicit
                    // weight.
                    Typeface x = attrs.getFont(indexCount, this.style, fontResourceCallback);
                    if (x != null) {
                        // With an explicit weight, the loaded font is reset to style 0 and
                        // rebuilt. For example, fontWeight 700 with style 3 gives style 2, so the
                        // result is weight 700, italic.
                        if (Build.VERSION.SDK_INT < 28 || this.fontWeight == -1) {
                            this.font = x;
                        } else {
                            this.font = Typeface.create(Typeface.create(x, 0), this.fontWeight, (this.style & 2) != 0);
                        }
                    }
                    // Set to true when getFont returned nothing. If getFont throws, fontPending
                    // keeps its previous value.
                    z = this.font == null;
                    this.fontPending = z;
                } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
                }
            }
            // Fallback: the attribute's string is used as a family name.
            if (this.font == null && (string = ((TypedArray) attrs.typedArray).getString(indexCount)) != null) {
                // With an explicit weight, the family is created at style 0 and then given the
                // weight and the italic bit, as in the resource path above.
                if (Build.VERSION.SDK_INT >= 28 && this.fontWeight != -1) {
                    boolean italic = (this.style & 2) != 0;
                    this.font = Typeface.create(Typeface.create(string, 0), this.fontWeight, italic);
                    return;
                } else {
                    // Otherwise the family takes the style bits directly; for example, style 3
                    // gives bold italic.
                    this.font = Typeface.create(string, this.style);
                    return;
                }
            }
            return;
        }
        // Reached only when neither 10 nor 12 is present. Values other than 1, 2 and 3 leave font
        // unchanged, but fontPending is still cleared.
        if (!((TypedArray) attrs.typedArray).hasValue(1)) {
            return;
        }
        this.fontPending = false;
        // The default of 1 never applies here, because hasValue has already confirmed that a value
        // exists.
        indexCount = ((TypedArray) attrs.typedArray).getInt(1, 1);
        if (indexCount == 1) {
            this.font = Typeface.SANS_SERIF;
        } else if (indexCount == 2) {
            this.font = Typeface.SERIF;
        } else if (indexCount == 3) {
            this.font = Typeface.MONOSPACE;
        }
    }
}
