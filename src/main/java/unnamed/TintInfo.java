/*
 * Plain mutable holder. The flags are kept apart from the values, so a null tintList can still be
 * marked present.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

// A tint to apply to a drawable; each part counts only when its has-flag is set.
public final class TintInfo {
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
