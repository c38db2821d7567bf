/*
 * A base for font fetchers whose static fetch always fails with
 * PackageManager.NameNotFoundException, carrying the number of requests in the message.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.fonts.Font;

import java.util.List;

public abstract class FontFetcher {
    public abstract Font fetchFont(FontSpec fontSpec);

    /**
     * Asks the font provider for the requested fonts. A FontQuery names no provider, so there is
     * none to ask, which the caller reports like a missing provider package.
     */
    public static KeyGroup fetch(Context context, List fontQueries) throws PackageManager.NameNotFoundException {
        // Example: two queries give "No font provider for 2 requests", an empty list gives 0, and
        // a null list causes a NullPointerException.
        throw new PackageManager.NameNotFoundException("No font provider for " + fontQueries.size() + " requests");
    }
}
