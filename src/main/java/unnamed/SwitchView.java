/*
 * Paints a pill-shaped switch whose look follows progress, a float from 0 (off) to 1 (on). checked
 * holds the logical state, while progress is what onDraw reads. setCheckedAnimated either snaps
 * progress to its target or starts a ValueAnimator from the current progress.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Draws an on/off switch and applies a change of state, animated when asked. Sizes are scaled by
 * the theme; a click toggles it and the change callback hears each real change.
 */
public final class SwitchView extends View {

    public final DialogTheme config;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public Function1 onChangeListener;
    public boolean checked;
    public float progress;

    public SwitchView(DialogTheme ctx) {
        super(ctx.context);
        this.config = ctx;

        setElevation(ctx.scaleDimension(2));
        setOnClickListener(new SwitchViewClickListener(this, 0));
        setOnTouchListener(new PressEffectListener(0));
    }


    public final void setCheckedAnimated(boolean value, boolean animate) {
        // The new value is stored before any animation starts, so getChecked() reports it at once.
        // The listener fires in the same call, before the animation finishes.
        final boolean changed = value != this.checked;
        this.checked = value;
        final float target = value ? 1.0F : 0.0F;

        if (animate && changed) {
            // Starting from the current progress rather than from 0 or 1 means a reversal
            // mid-animation continues from where the knob is.
            ValueAnimator animator = ValueAnimator.ofFloat(this.progress, target);
            animator.setDuration(240L);
            animator.setInterpolator(new DecelerateInterpolator(2.0F));
            animator.addUpdateListener(new AnimationUpdateListener(0, this));
            animator.start();
        } else {
            // Without animation, or when nothing changed, progress snaps to 0 or 1 and the view
            // redraws.
            this.progress = target;
            this.invalidate();
        }

        if (changed) {
            Function1 cb = this.onChangeListener;
            if (cb != null) {
                cb.handle(value);
            }
        }
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final Function1 getOnChange() {
        return this.onChangeListener;
    }

    public final void setOnChange(Function1 callback) {
        this.onChangeListener = callback;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final DialogTheme config = this.config;
        // The size is fixed at scaleDimension(96) by scaleDimension(54), whatever the measure
        // specs say.
        setMeasuredDimension(config.scaleDimension(96), config.scaleDimension(54));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        final float w = getWidth();
        final float h = getHeight();
        // Track colour: a soft grey when off, the accent when on.
        final float f = this.progress;

        Integer start = Color.rgb(200, 203, 210);

        final DialogTheme config = this.config;
        config.getClass();

        Object argbEval = ButtonStyles.primaryColor;

        // For example, progress 0.5 gives the colour halfway between the grey and the primary
        // colour.
        argbEval = this.colorEvaluator.evaluate(f, start, (Integer) argbEval);
        argbEval.getClass();
        final int color = (int) argbEval;
        final Paint paint = this.paint;
        paint.setColor(color);
        final RectF rect = new RectF(0.0F, 0.0F, w, h);
        float radius = h / 2.0F;
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Knob size and position.
        final float pad = config.scaleDimension(5);
        // Worked example, if scaleDimension returned its input: w 96, h 54 and pad 5 give radius
        // 27, knob radius 22 and travel 42. The knob centre then moves from x 27 (off) to x 69
        // (on).
        float knobRadius = radius - pad;
        float knobTravel = w - h;
        float knobCenterX = radius + this.progress * knobTravel;

        // A translucent dark circle, shifted down by scaleDimension(2), is drawn first so the
        // white knob covers it and leaves a shadow below.
        paint.setColor(Color.argb(60, 0, 0, 0));
        canvas.drawCircle(knobCenterX, radius + config.scaleDimension(2), knobRadius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobCenterX, radius, knobRadius, paint);
    }
}
