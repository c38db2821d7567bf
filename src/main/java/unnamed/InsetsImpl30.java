/*
 * Insets implementation that forwards getInsets, getInsetsIgnoringVisibility and isVisible
 * straight to the platform WindowInsets. It converts each compat type mask with
 * WindowInsetsBuilders.toPlatformType and wraps returned insets with SystemInsets.fromPlatform.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsImpl30 extends CachedInsetsCompat {
    
    /**
     * A shared holder built from the platform's consumed-insets constant, with no view attached.
     */
    public static final InsetsHolder CONSUMED = InsetsHolder.fromWindowInsets(WindowInsets.CONSUMED, null);

    public InsetsImpl30(InsetsHolder holder, WindowInsets insets) {
        super(holder, insets);
    }

    @Override
    public SystemInsets getInsets(int type) {
        return SystemInsets.fromPlatform(this.platformInsets.getInsets(WindowInsetsBuilders.toPlatformType(type)));
    }

    @Override
    public SystemInsets getInsetsIgnoringVisibility(int type) {
        return SystemInsets.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsBuilders.toPlatformType(type)));
    }

    @Override
    public boolean isVisible(int type) {
        return this.platformInsets.isVisible(WindowInsetsBuilders.toPlatformType(type));
    }
    
    /**
     * Attaching a view needs no work in this implementation.
     */
    @Override
    public final void onViewAttached(View view) {
        
    }
}
