/*
 * Picks and loads a typeface from lists of FontEntry candidates. createWithFallback tries each
 * family in order through createFromFonts. createFromFonts scores the entries against the
 * requested style and opens the best one through the content resolver. Subclasses supply
 * lookupCreateMethod and createTypeface. The base constructor calls lookupCreateMethod before the
 * subclass's own field initialisers have run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Builds typefaces from provider fonts. The hidden FontFamily class and the matching create method
 * are looked up once; both stay null when the platform hides them.
 */
public abstract class TypefaceFactory {
    /**
     * Created during class initialisation of TypefaceFactory, so the first use of the class runs
     * the reflective probe in the constructor.
     */
    public static final TypefaceFactory impl = new ReflectTypefaceLoader();
    protected Class familyClass;
    protected Method createFromFamiliesMethod;

    public TypefaceFactory() {
        try {
            Class cls = Class.forName("android.graphics.FontFamily");
            // Runs the subclass override from inside the superclass constructor, so that override
            // must not depend on subclass fields.
            this.createFromFamiliesMethod = lookupCreateMethod(cls);
            // familyClass is assigned only after the method lookup succeeds. The catch resets both
            // fields anyway.
            this.familyClass = cls;
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException e) {
            this.familyClass = null;
            this.createFromFamiliesMethod = null;
        }
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method lookupCreateMethod(Class cls) throws NoSuchMethodException;

    // The first family that gives a typeface wins.
    public Typeface createWithFallback(Context context, List families, int style) {
        for (Object family : families) {
            // Each element is cast to FontEntry[], so an element of any other type throws
            // ClassCastException out of the loop. An empty list returns null.
            Typeface typeface = createFromFonts(context, (FontEntry[]) family, style);
            if (typeface != null) {
                return typeface;
            }
        }
        return null;
    }

    /**
     * Loads the font closest to the style (weight 700 for bold, 400 otherwise, italic first), or
     * null when none can be read.
     */
    public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Example: a bold italic request (700, italic) scores a 700 upright entry 0*2+1 = 1
            // and a 400 italic entry 300*2+0 = 600. Weight distance therefore dominates and italic
            // only breaks ties. On equal scores the strict < keeps the earlier entry.
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
        // Typeface.Builder needs API 26.
        if (best == null || Build.VERSION.SDK_INT < 26) {
            return null;
        }
        // try-with-resources closes the descriptor after build, and it accepts a null descriptor,
        // which is handled just below.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(best.uri, "r")) {
            if (pfd == null) {
                return null;
            }
            return new Typeface.Builder(pfd.getFileDescriptor()).setTtcIndex(best.ttcIndex).setWeight(best.weight).setItalic(best.italic).build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
