/*
 * Draws a white stroked chevron whose arm length and stroke width scale with the smaller side of
 * its bounds, so it stays centred and in proportion at any size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A white rounded chevron centred in its bounds: "<" when pointsLeft, ">" otherwise. */
public final class ChevronDrawable extends Drawable {
    public final boolean pointsLeft;
    /**
     * The paint is reused across draws; only its stroke width changes on each draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChevronDrawable(boolean pointsLeft) {
        this.pointsLeft = pointsLeft;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        // The arms span half the smaller side; the tip sits a quarter of the width off centre.
        float half = size * 0.25F;
        float tip = pointsLeft ? cx - half / 2.0F : cx + half / 2.0F;
        float tail = pointsLeft ? cx + half / 2.0F : cx - half / 2.0F;
        paint.setStrokeWidth(size * 0.12F);
        Path path = new Path();
        path.moveTo(tail, cy - half);
        path.lineTo(tip, cy);
        path.lineTo(tail, cy + half);
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the stroke is painted and the rest of the bounds stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
