/*
 * Single-method callback taking a view and its insets and returning an insets holder.
 */
package unnamed;

import android.view.View;

public interface InsetsCallback {
    InsetsHolder applyInsets(View view, InsetsHolder insets);
}
