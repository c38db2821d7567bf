/*
 * On every animation frame, the current animated value is written into the target view's public
 * progress field and the view is invalidated so it redraws with it.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Copies the animated fraction into the view's progress and redraws: kind 0 drives a SwitchView's
 * knob, kind 4 a GradientProgressView's bar.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float value = (Float) animation.getAnimatedValue();
        // Only 4 is tested, so every other kind, not just 0, is treated as a SwitchView.
        if (kind == 4) {
            GradientProgressView view = (GradientProgressView) target;
            view.progress = value;
            view.invalidate();
        } else {
            SwitchView view = (SwitchView) target;
            view.progress = value;
            view.invalidate();
        }
    }
}
