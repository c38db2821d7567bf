/*
 * Draws a rounded speech-bubble tab background at a given scale: an optional tail on the left, a
 * vertical gradient fill and a thin outline. The same path is filled first and then stroked with
 * one shared paint, whose alpha and color filter come from setAlpha and setColorFilter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class TabBackgroundDrawable extends Drawable {
    public final int backgroundColor;
    /**
     * Multiplies every dimension; with a scale of 3 the corner radius is 39 and the tail width 21.
     */
    public final float paddingScale;
    /**
     * Adds the left tail and switches the gradient to start from pure white.
     */
    public final boolean startsLeft;
    public final Paint backgroundPaint;

    public TabBackgroundDrawable(int backgroundColor, float paddingScale, boolean startsLeft) {
        this.backgroundColor = backgroundColor;
        this.paddingScale = paddingScale;
        this.startsLeft = startsLeft;
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        RectF rect = new RectF(bounds);
        float scale = this.paddingScale;
        float radius = 13.0F * scale;
        // Tail space is taken off the left of the bubble only when startsLeft is set.
        float tailWidth = this.startsLeft ? 7.0F * scale : 0.0F;
        rect.left = rect.left + tailWidth;
        // Insetting by half a scale keeps the stroke, whose width equals scale, inside the
        // drawable's bounds.
        rect.inset(0.5F * scale, 0.5F * scale);
        Path path = new Path();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        if (this.startsLeft) {
            // The tail starts 3 units inside the bubble, 12 units down, reaches the bounds' left
            // edge and curves back to 24 units down; closing it merges it into the same filled and
            // stroked path.
            path.moveTo(rect.left + scale * 3.0F, rect.top + scale * 12.0F);
            path.lineTo(this.getBounds().left, rect.top + scale * 12.0F);
            path.quadTo(rect.left - scale * 2.0F, rect.top + scale * 21.0F, rect.left + scale * 3.0F, rect.top + scale * 24.0F);
            path.close();
        }

        Paint.Style fillStyle = Paint.Style.FILL;
        Paint paint = this.backgroundPaint;
        paint.setStyle(fillStyle);
        float top = rect.top;
        float bottom = rect.bottom;
        int color = this.backgroundColor;
        // -1 is opaque white; with startsLeft the fill runs from white to a 0.07 blend of white
        // and the color, otherwise from a 0.6 blend to a 0.92 blend.
        int topColor = this.startsLeft ? -1 : ColorUtils.blendColors(0.6F, -1, color);
        int bottomColor = ColorUtils.blendColors(this.startsLeft ? 0.07F : 0.92F, -1, color);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(0.0F, top, 0.0F, bottom, topColor, bottomColor, tileMode));
        canvas.drawPath(path, this.backgroundPaint);
        // Clearing the shader lets the outline use the solid blended color instead of the
        // gradient.
        this.backgroundPaint.setShader(null);
        paint = this.backgroundPaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(scale);
        // setColor also sets the alpha, so the one from setAlpha is put back.
        int alpha = paint.getAlpha();
        paint.setColor(ColorUtils.blendColors(0.19F, -1, color));
        paint.setAlpha(alpha);
        canvas.drawPath(path, this.backgroundPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.backgroundPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        this.backgroundPaint.setColorFilter(filter);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because edges are antialiased and setAlpha can lower opacity.
        return PixelFormat.TRANSLUCENT;
    }
}
