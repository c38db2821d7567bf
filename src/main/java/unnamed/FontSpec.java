/*
 * An immutable pair of a font's URI and its variation-settings string.
 */
package unnamed;

import android.net.Uri;

public final class FontSpec {
    public final Uri uri;
    public final String variationSettings;

    public FontSpec(Uri uri, String variationSettings) {
        this.uri = uri;
        this.variationSettings = variationSettings;
    }
}
