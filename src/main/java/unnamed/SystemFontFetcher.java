/*
 * Reads a family name from the authority of a systemfont URI and checks that the family is
 * installed. Only then does it look at variation settings. Other schemes, unknown families and
 * failed builds yield null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontFetcher extends FontFetcher {
    @Override
    public final Font fetchFont(FontSpec fontSpec) {
        Uri uri = fontSpec.uri;
        String variationSettings = fontSpec.variationSettings;
        String familyName = null;
        if (Objects.equals(uri.getScheme(), "systemfont")) {
            familyName = uri.getAuthority();
        }
        if (familyName != null) {
            Typeface create = Typeface.create(familyName, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // A family that falls back to the default typeface is not installed.
            if (create == null || create.equals(defaultTypeface)) {
                create = null;
            }
            if (create != null) {
                // The platform has no public way to get the Font behind a Typeface.
                Font font = null;
                if (font != null) {
                    // Empty or null settings keep the font unchanged. An IOException from the
                    // builder becomes null.
                    if (TextUtils.isEmpty(variationSettings)) {
                        return font;
                    }
                    try {
                        return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
