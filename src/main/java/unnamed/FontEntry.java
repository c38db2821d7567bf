/*
 * Immutable record of one font result from a provider: every field is set in the constructor and
 * never changes.
 */
package unnamed;

import android.net.Uri;

/**
 * One font a provider offers: where to read it, its face and weight, and the provider's result
 * code for it (0 is success).
 */
public final class FontEntry {
    public final Uri uri;
    /**
     * Selects the face within a font collection file.
     */
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontEntry(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
