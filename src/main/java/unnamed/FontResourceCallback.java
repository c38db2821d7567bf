/*
 * Completes an asynchronous font load for an AppCompatTextHelper. It adjusts weight and italic
 * where the platform allows, then applies the font only if the helper is still waiting for one.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

/**
 * Applies a font that finished loading to the helper's view, with the weight and style the helper
 * asked for.
 */
public final class FontResourceCallback extends FontResultCallback {
    public final AppCompatTextHelper helper;
    public final int fontWeight;
    public final int style;

    public FontResourceCallback(AppCompatTextHelper helper, int fontWeight, int style) {
        this.helper = helper;
        this.fontWeight = fontWeight;
        this.style = style;
    }

    @Override
    public final void onTypefaceReady(Typeface typeface) {
        // Typeface.create with a weight exists from API 28. A weight of -1 means none was
        // requested, and bit 2 of style (Typeface.ITALIC) turns on italic.
        if (Build.VERSION.SDK_INT >= 28 && fontWeight != -1) {
            typeface = Typeface.create(typeface, fontWeight, (style & 2) != 0);
        }
        AppCompatTextHelper helper = this.helper;
        // A helper that is no longer pending ignores this late result.
        if (helper.fontPending) {
            helper.font = typeface;
            helper.view.setTypeface(typeface, style);
        }
    }
}
