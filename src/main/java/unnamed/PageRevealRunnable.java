/*
 * Runnable that switches a paged view to a new position. It records the position in a shared
 * IntRef, resizes the container, sets the indicator offset and calls the page renderer held in a
 * ValueRef. It then slides each listed view from -shift back to 0. Every piece of state is shared
 * by reference with whoever built it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public final class PageRevealRunnable implements Runnable {
    public final float density;
    public final List views;
    public final IntRef indicatorState;
    public final ValueRef holder;
    public final int shift;
    public final int position;
    public final IntRef state;
    public final EaseInterpolator interpolator;
    public final int[] offsets;
    public final float scale;
    public final FrameLayout container;

    public PageRevealRunnable(IntRef itemChoice, int position, FrameLayout frameLayout, IntRef indicatorChoice, int[] offsets, ValueRef popupHolder, List list, int shift, EaseInterpolator easeInterpolator, float density, float scale) {
        this.state = itemChoice;
        this.position = position;
        this.container = frameLayout;
        this.indicatorState = indicatorChoice;
        this.offsets = offsets;
        this.holder = popupHolder;
        this.views = list;
        this.shift = shift;
        this.interpolator = easeInterpolator;
        this.density = density;
        this.scale = scale;
    }

    public final void run() {
        IntRef itemChoice = this.state;
        int position = this.position;
        itemChoice.value = position;
        View view = this.container;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The state is read just after being set, so position 2 gives 48 and any other position
        // gives 78. That base is scaled by density and scale, e.g. 78 × 2.0 × 1.0 = 156 pixels.
        float height = this.state.value == 2 ? 48.0f : 78.0f;
        layoutParams.height = (int) (height * density * scale);
        view.setLayoutParams(layoutParams);
        int minPosition = 4;
        // Positions 4 and 5 take offsets[0] and offsets[1], and every other position sets the
        // indicator to 0. The offsets array therefore needs at least two entries.
        this.indicatorState.value = minPosition <= position && position < 6 ? this.offsets[position - 4] : 0;
        Object valueSupplier = this.holder.value;
        // The renderer must be stored in the holder before this runs. Otherwise throwUninitialized
        // is called with the name "renderPage".
        if (valueSupplier == null) {
            CommonUtils.throwUninitialized("renderPage");
            throw null;
        }
        ((ValueSupplier) valueSupplier).getValue();
        // Runs after the page is rendered. Each view starts at translationX -shift and eases to 0
        // over 220 ms with the shared interpolator.
        for (View child : (List<View>) this.views) {
            child.setTranslationX(-(float) shift);
            child.animate().translationX(0.0f).setDuration(220).setInterpolator(interpolator).start();
        }
    }
}
