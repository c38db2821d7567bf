/*
 * A FrameLayout that stores the latest display features and runs a callback when settings change.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that hosts Flutter content. It hears about settings changes (DataObserver) and about
 * the window's display features such as folds (WindowInfoConsumer).
 */
public final class FlutterView extends FrameLayout {
    // Runs on a settings change while the view is attached to an engine; null otherwise.
    public Runnable callback;
    public WindowLayoutInfo2 displayFeatures;

    public FlutterView(Context context) {
        super(context);
    }

    public final void notifyChanged() {
        // Throws a NullPointerException if called while callback is null.
        this.callback.run();
    }

    public final void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo2 info) {
        this.displayFeatures = info;
        // requestLayout makes the new features available to the next layout pass.
        requestLayout();
    }
}
