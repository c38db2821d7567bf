/*
 * Builds a Typeface from a single font family by calling Typeface's non-public
 * createFromFamiliesWithDefault method through reflection. The fallback name is "sans-serif" and
 * both int arguments are -1. lookupCreateMethod finds that method for a given family class, and
 * createTypeface relies on familyClass and createFromFamiliesMethod from TypefaceFactory.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectTypefaceLoader extends TypefaceFactory {
    public ReflectTypefaceLoader() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Typeface createTypeface(final Object family) {
        try {
            // The method takes an array of families, so the single family is wrapped in a
            // one-element array of familyClass.
            final Object families = Array.newInstance(familyClass, 1);
            Array.set(families, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method lookupCreateMethod(final Class cl) throws NoSuchMethodException {
        final Class<?> familyArrayClass = Array.newInstance(cl, 1).getClass();
        // The array class is built from cl so the lookup matches the exact parameter type;
        // setAccessible then allows the non-public call.
        final Method result = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", familyArrayClass, String.class, int.class, int.class);
        result.setAccessible(true);
        return result;
    }
}
