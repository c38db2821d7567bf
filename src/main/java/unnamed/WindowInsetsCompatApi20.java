/*
 * Builds window insets around a platform WindowInsets object. The no-argument constructor starts
 * from consumed insets found by reflection, and the other starts from an existing holder's insets.
 * setSystemWindowInsets replaces the system-window values on that object, and buildInsets wraps it
 * in a new InsetsHolder with this builder's rects. Each reflective lookup runs at most once per
 * process and is cached in a static field guarded by a fetched flag.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsCompatApi20 extends InsetsBuilder {
    /**
     * A null value with its fetched flag true means the lookup failed and is not retried.
     */
    public static Field consumedField = null;
    public static boolean consumedFieldFetched = false;
    public static Constructor insetsConstructor = null;
    public static boolean constructorFetched = false;
    public WindowInsets platformInsets;

    public WindowInsetsCompatApi20() {
        this.platformInsets = createConsumedInsets();
    }

    public WindowInsetsCompatApi20(InsetsHolder insetsHolder) {
        super(insetsHolder);
        this.platformInsets = insetsHolder.toWindowInsets();
    }

    /**
     * Tries a copy of the CONSUMED constant first, then a new instance built from an empty Rect,
     * and returns null if both fail.
     */
    private static WindowInsets createConsumedInsets() {
        WindowInsets windowInsets;
        WindowInsets rectInsets = null;
        if (!consumedFieldFetched) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException unused) {
            }
            consumedFieldFetched = true;
        }
        Field field = consumedField;
        if (field != null) {
            try {
                windowInsets = (WindowInsets) field.get(null);
                if (windowInsets != null) {
                    // Returns a copy, not the shared static instance.
                    return new WindowInsets(windowInsets);
                }
            } catch (ReflectiveOperationException fieldReadFailure) {
            }
        }
        if (!constructorFetched) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(new Class[]{Rect.class});
            } catch (ReflectiveOperationException constructorLookupFailure) {
            }
            constructorFetched = true;
        }
        Constructor constructor = insetsConstructor;
        if (constructor != null) {
            try {
                rectInsets = (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException constructorFailure) {
            }
        }
        // A null result makes setSystemWindowInsets do nothing and passes null into buildInsets.
        return rectInsets;
    }

    @Override 
    public InsetsHolder buildInsets() {
        // applyInsetTypes runs first so pending values reach platformInsets before it is wrapped.
        applyInsetTypes();
        InsetsHolder insetsHolder = InsetsHolder.fromWindowInsets(this.platformInsets, null);
        // The array, insets and cutout are cleared before the rects are set on the new holder.
        insetsHolder.impl.setInsetsArray(null);
        insetsHolder.impl.setInsets(null);
        insetsHolder.impl.setDisplayCutout(null);
        insetsHolder.impl.setBoundingRects(this.rects);
        insetsHolder.impl.setSafeRects(altRects);
        return insetsHolder;
    }

    @Override 
    public void setSystemWindowInsets(SystemInsets systemInsets) {
        WindowInsets windowInsets = this.platformInsets;
        // Insets are immutable, so the replaced copy is stored back; with no platform insets the
        // call does nothing.
        if (windowInsets != null) {
            this.platformInsets = windowInsets.replaceSystemWindowInsets(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        }
    }
}
