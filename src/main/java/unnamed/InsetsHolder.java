/*
 * Wraps platform WindowInsets in an impl chosen once, by API level, in the constructor; equality
 * and hashing both delegate to that impl, so two holders are equal exactly when their impls are.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Window insets in compat form: the platform insets behind an impl picked by API level.
 */
public final class InsetsHolder {
    public final InsetsImpl impl;
    public final ReferenceTasks tasks = new ReferenceTasks();

    private InsetsHolder(WindowInsets insets) {
        int version = Build.VERSION.SDK_INT;
        // Checks run from the highest level down: API 36 gets BoundingRectsWindowInsets, 33 gets
        // InsetsImpl30, 29 gets CachedInsetsCompat and 28 gets WindowInsetsCompatImpl; null insets
        // give the base InsetsImpl at any level.
        this.impl = insets == null ? new InsetsImpl(this)
                : version >= 35 ? new BoundingRectsWindowInsets(this, insets)
                : version >= 30 ? new InsetsImpl30(this, insets)
                : version >= 29 ? new CachedInsetsCompat(this, insets)
                : new WindowInsetsCompatImpl(this, insets);
    }

    // The view is not needed to wrap the insets, so it may be null.
    public static InsetsHolder fromWindowInsets(WindowInsets insets, View view) {
        return new InsetsHolder(insets);
    }

    public WindowInsets toWindowInsets() {
        InsetsImpl impl = this.impl;
        // Returns null for any impl that is not a WindowInsetsCompatImpl, including the base impl
        // built from null insets.
        return impl instanceof WindowInsetsCompatImpl ? ((WindowInsetsCompatImpl) impl).platformInsets : null;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof InsetsHolder && Objects.equals(this.impl, ((InsetsHolder) o).impl));
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }
}
