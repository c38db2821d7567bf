/*
 * Immutable left, top, right and bottom insets with value equality. of and fromPlatform return the
 * shared EMPTY instance whenever all four sides are zero.
 */
package unnamed;

import android.graphics.Insets;

public final class SystemInsets {
    public static final SystemInsets EMPTY;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    static {
        EMPTY = new SystemInsets(0, 0, 0, 0);
    }

    public SystemInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj != null) {
            // Requires exactly this class, not a subclass, and then compares all four sides.
            if(SystemInsets.class == obj.getClass()) {
                SystemInsets other = (SystemInsets) obj;
                if(this.bottom != other.bottom) {
                    return false;
                }
                if(this.left != other.left) {
                    return false;
                }
                if(this.right != other.right) {
                    return false;
                }
                return this.top == other.top;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    public static SystemInsets of(int left, int top, int right, int bottom) {
        // Reusing EMPTY avoids an allocation for all-zero insets, and equals still matches a
        // separately built zero instance by value.
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? SystemInsets.EMPTY : new SystemInsets(left, top, right, bottom);
    }

    public static SystemInsets fromPlatform(Insets insets) {
        return SystemInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
    }
}
