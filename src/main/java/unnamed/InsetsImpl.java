/*
 * Base window-insets implementation that answers every query with a neutral default: empty insets
 * and rect lists, no cutout, not consumed, not round, every type visible, and setters that do
 * nothing. The three consume methods return the InsetsHolder given at construction unchanged.
 * CONSUMED is built once at class load from a builder picked by SDK level. It then passes through
 * the three consume calls, each reading the impl of the holder the previous call returned.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InsetsImpl {

    public final InsetsHolder host;

    public InsetsImpl(InsetsHolder holder){
        this.host = holder;
    }

    public static final InsetsHolder CONSUMED;

    static {
        int version = Build.VERSION.SDK_INT;
        // Picks a builder by SDK level, highest threshold first, so SDK 33 gets Api31Impl and SDK
        // 28 gets WindowInsetsCompatApi20.
        CONSUMED = (version >= 36 ? new Api36Impl()
                : (version >= 35 ? new Api35Impl()
                : (version >= 34 ? new Api34Impl()
                : (version >= 31 ? new Api31Impl()
                : (version >= 30 ? new InsetsBuilder()
                : (version >= 29 ? new Api29Impl()
                : new WindowInsetsCompatApi20())))))).build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    /**
     * The default consume methods do no work. Subclasses can override them to return a changed
     * holder, and the CONSUMED chain reads each returned holder's impl.
     */
    public InsetsHolder consumeDisplayCutout() {
        return this.host;
    }

    public InsetsHolder consumeStableInsets() {
        return this.host;
    }

    public InsetsHolder consumeSystemWindowInsets() {
        return this.host;
    }

    public void onViewAttached(View view) {}

    public void onViewDetached(View view) {}

    public void clearState() {}

    public void setInsetsArray(SystemInsets[] insetsArray) {}

    public void setVisibilityType(int type) {}

    public void setConsumedInsets(InsetsHolder holder) {}

    public void setBoundingRects(Rect[][] rects) {}

    public void setSafeRects(Rect[][] rects) {}

    public void setInsets(SystemInsets insets) {}

    public void setDisplayCutout(DisplayCutout bundle) {}

    public List<Rect> getBoundingRects(int type) {
        return Collections.emptyList();
    }

    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return Collections.emptyList();
    }

    public void reset() {}

    /**
     * System, mandatory and ignoring-visibility insets all delegate to getInsets, so a subclass
     * that overrides getInsets changes all four.
     */
    public SystemInsets getSystemInsets() {
        return this.getInsets();
    }

    public SystemInsets getStableInsets() {
        return SystemInsets.EMPTY;
    }

    public SystemInsets getMandatoryInsets() {
        return this.getInsets();
    }

    public SystemInsets getInsets() {
        return SystemInsets.EMPTY;
    }

    public SystemInsets getInsetsIgnoringVisibility() {
        return this.getInsets();
    }

    /**
     * A null here means no display cutout; equals and hashCode handle it through Objects.equals
     * and Objects.hash.
     */
    public DisplayCutout getDisplayCutout() {
        return null;
    }

    public List<Rect> getSafeRects(int type) {
        return Collections.emptyList();
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InsetsImpl)) {
            return false;
        } else {
            InsetsImpl other = (InsetsImpl)o;
            // Equality compares getter results, not the host field, so instances with different
            // holders can be equal; hashCode uses the same five values to stay consistent.
            return this.isRound() == other.isRound() && this.isConsumed() == other.isConsumed() && Objects.equals(this.getInsets(), other.getInsets()) && Objects.equals(this.getStableInsets(), other.getStableInsets()) && Objects.equals(this.getDisplayCutout(), other.getDisplayCutout());
        }
    }

    @Override
    public int hashCode() {
        // The two booleans are boxed into the array, and Objects.hash accepts a null cutout.
        return Objects.hash(new Object[]{this.isRound(), this.isConsumed(), this.getInsets(), this.getStableInsets(), this.getDisplayCutout()});
    }
}
