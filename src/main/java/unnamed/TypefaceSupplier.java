/*
 * Returns a sans-serif Typeface from Typeface.create on every call: bold when kind is 2, normal
 * for any other kind. owner is held but not read here.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * The dialog typefaces: kind 1 regular, kind 2 bold, both sans-serif.
 */
public final class TypefaceSupplier implements ValueSupplier {
    public final DialogFactory owner;
    public final int kind;

    public TypefaceSupplier(DialogFactory owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        return Typeface.create("sans-serif", this.kind == 2 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
