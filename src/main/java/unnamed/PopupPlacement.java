/*
 * An immutable value carrying a popup's computed origin, size and side; every field is final and
 * set once in the constructor.
 */
package unnamed;

/** Where an anchored popup goes, in screen coordinates; above tells whether it opens above the anchor. */
public final class PopupPlacement {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean above;

    public PopupPlacement(int x, int y, int width, int height, boolean above) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.above = above;
    }
}
