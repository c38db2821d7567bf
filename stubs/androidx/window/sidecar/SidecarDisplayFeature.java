// Stand-in for androidx.window.sidecar.SidecarDisplayFeature (legacy sidecar fold/hinge feature).
package androidx.window.sidecar;

import android.graphics.Rect;

public class SidecarDisplayFeature {
    private final Rect rect = new Rect();
    private int type;

    public Rect getRect() {
        return rect;
    }

    public int getType() {
        return type;
    }
}
