// Stand-in for androidx.window.extensions.layout.FoldingFeature (window extensions fold/hinge feature).
package androidx.window.extensions.layout;

import android.graphics.Rect;

public class FoldingFeature {
    public static final int TYPE_FOLD = 1;
    public static final int TYPE_HINGE = 2;
    public static final int STATE_FLAT = 1;
    public static final int STATE_HALF_OPENED = 2;

    /**
     * Never set: type and state stay 0, which the library never reports.
     */
    private final Rect bounds = new Rect();
    private int type;
    private int state;

    public Rect getBounds() {
        return bounds;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
