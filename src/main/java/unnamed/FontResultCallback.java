/*
 * Subclasses receive the loaded Typeface in onTypefaceReady.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Told when a requested font has loaded.
 */
public abstract class FontResultCallback {
    public abstract void onTypefaceReady(Typeface typeface);
}
