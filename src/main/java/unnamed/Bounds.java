/*
 * Immutable rectangle with value equality; its width and height are derived from the edges.
 */
package unnamed;

/**
 * An integer rectangle (left, top, right, bottom): a popup's screen or anchor area, or the bounds
 * of a folding feature.
 */
public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * No order of the edges is enforced, so right below left gives a negative width; for example,
     * left 10 and right 4 give -6.
     */
    public final int width() {
        return this.right - this.left;
    }

    public final int height() {
        return this.bottom - this.top;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Bounds)) {
            return false;
        }
        Bounds o = (Bounds) other;
        return this.left == o.left && this.top == o.top && this.right == o.right && this.bottom == o.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the edges in order with factor 31, so (1, 2, 3, 4) hashes to ((1*31+2)*31+3)*31+4
        // = 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        return "Bounds { [" + this.left + ',' + this.top + ',' + this.right + ',' + this.bottom + "] }";
    }
}
