/*
 * Draws a sweeping white shine clipped to an oval: a wide gradient band followed by a narrower
 * one, both tilted 22 degrees and placed along the width by progress. Drawing happens only while
 * progress is between 0 and 1, and the starting value of -1 hides it. Band widths and shaders are
 * rebuilt on each size change. Detaching removes the pending invalidate task and cancels the
 * animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

public final class ShimmerView extends View {
    public ValueAnimator animator;
    public float edgeWidth;
    public float highlightWidth;
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public float progress = -1.0f;
    public final DelayedTask invalidateTask = new DelayedTask(13, this);
    public LinearGradient highlightGradient;
    public LinearGradient edgeGradient;

    public ShimmerView(Context context) {
        super(context);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        removeCallbacks(this.invalidateTask);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        float f = this.progress;
        if (f < 0.0f || f > 1.0f) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        Path path = this.clipPath;
        path.reset();
        // Dividing by 1 leaves the height unchanged, so the oval fills the whole view.
        float ovalHeight = height / 1.0f;
        path.addOval(0.0f, 0.0f, width, ovalHeight, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        // At progress 0 the band starts 1.1 band widths left of the view. At progress 1 it ends
        // 1.1 band widths past the right edge. For width 100: band 42, travel 192.4, x runs from
        // -46.2 to 146.2, centered vertically.
        float sweepTravel = (this.highlightWidth * 2.2f) + width;
        float minusHighlight = -this.highlightWidth;
        canvas.translate((sweepTravel * this.progress) + minusHighlight * 1.1f, ovalHeight * 0.5f);
        canvas.rotate(22.0f);
        canvas.drawRect(0.0f, -height, this.highlightWidth, height, this.highlightPaint);
        // The second band follows in rotated coordinates, offset by 1.6 edge widths plus 0.32
        // highlight widths. That is 29.44 for width 100.
        canvas.translate(this.edgeWidth * 1.6f + (this.highlightWidth * 0.32f), 0.0f);
        canvas.drawRect(0.0f, -height, this.edgeWidth, height, this.edgePaint);
        canvas.restore();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The highlight band takes 42% of the width and peaks at alpha 175 in the middle. The edge
        // band takes 10% of the width and peaks at alpha 120. Both fade to transparent at their
        // ends.
        this.highlightWidth = w * 0.42f;
        this.edgeWidth = 0.1f * w;
        int transparentWhite = Color.argb(0, 255, 255, 255);
        this.highlightGradient = new LinearGradient(0.0f, 0.0f, this.highlightWidth, 0.0f, new int[]{transparentWhite, Color.argb(70, 255, 255, 255), Color.argb(175, 255, 255, 255), Color.argb(70, 255, 255, 255), transparentWhite}, new float[]{0.0f, 0.3f, 0.5f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        this.edgeGradient = new LinearGradient(0.0f, 0.0f, this.edgeWidth, 0.0f, new int[]{transparentWhite, Color.argb(120, 255, 255, 255), transparentWhite}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        this.highlightPaint.setShader(this.highlightGradient);
        this.edgePaint.setShader(this.edgeGradient);
    }
}
