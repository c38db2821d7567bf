/*
 * Draws a pill-shaped progress bar: a light grey full-size track, then a fill whose length follows
 * progress. The fill hangs from the right edge when the theme is RTL and from the left otherwise.
 * animateProgress runs a 380 ms animator from the current progress to a clamped target, and its
 * updates go to an AnimationUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class GradientProgressView extends View {
    public final DialogTheme config;
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public GradientProgressView(Context ctx, DialogTheme config) {
        super(ctx);
        this.config = config;
    }

    public final void animateProgress(float p) {
        // Out-of-range targets are clamped, for example 1.4 becomes 1.0 and -0.2 becomes 0.0.
        float f = CommonUtils.coerceIn(p, 0.0f, 1.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, f);
        animator.setDuration(380L);
        animator.addUpdateListener(new AnimationUpdateListener(4, this));
        animator.start();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The paint is shared by the track and the fill, so the fill's shader must be cleared
        // before the track is drawn.
        this.paint.setShader(null);
        this.paint.setColor(Color.rgb(229, 231, 236));
        this.bounds.set(0.0f, 0.0f, w, h);
        float r = h / 2;
        canvas.drawRoundRect(this.bounds, r, r, this.paint);
        float p = this.progress;
        // Zero or negative progress draws only the track.
        if (p <= 0.0f) {
            return;
        }
        // The fill is never shorter than the bar's height, so a small value still draws a full
        // circle. Example: w=200, h=10, p=0.02 gives 4, which is raised to 10.
        float width = Math.max(h, p * w);
        float left = this.config.rtl ? w - width : 0.0f;
        this.bounds.set(left, 0.0f, left + width, h);
        int color = ButtonStyles.primaryColor;
        // Both gradient stops use the same colour, so the fill is a solid
        // ButtonStyles.primaryColor.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, h, color, color, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(this.bounds, r, r, this.paint);
    }
}
