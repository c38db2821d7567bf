/*
 * Custom view that draws a small status icon on a 36-unit grid scaled to the view's size. The icon
 * is a white rounded tile with a faint tinted border and a tinted outline of a capsule above a
 * cradle arc, stem and base. When hideInBackground is set, a red diagonal slash crosses the icon;
 * otherwise a small tinted dot sits at the top right. Both setters invalidate, so a change redraws
 * the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class StatusIconView extends View {
    public final boolean getHideInBackground() {
        return this.hideInBackground;
    }

    public final void setHideInBackground(boolean hideInBackground) {
        this.hideInBackground = hideInBackground;
        this.invalidate();
    }

    public final int getTint() {
        return this.tint;
    }

    public final void setTint(int tint) {
        this.tint = tint;
        this.invalidate();
    }

    public boolean hideInBackground;
    public int tint = Color.BLACK;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusIconView( Context context) {
        super(context);
        context.getClass();
    }

    @Override
    public final void onDraw( Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        canvas.save();
        // Maps the 36-unit grid onto the view; a 72 px wide view, for example, gives an x scale of
        // 2.
        canvas.scale((float)this.getWidth() / 36.0F, (float)this.getHeight() / 36.0F);
        canvas.translate(3.0F, 3.0F);
        // Shifts by 3 units and shrinks to 5/6, so the 36-unit tile spans units 3 to 33 of the
        // view grid (3 + 36 * 0.8333 = 33).
        canvas.scale(0.8333333F, 0.8333333F);
        // -1 is opaque white, used for the tile fill.
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(1.0F, 1.0F, 35.0F, 35.0F), 9.0F, 9.0F, this.paint);
        // The border uses the tint's RGB at alpha 100 out of 255.
        this.paint.setColor(Color.argb(100, Color.red(this.tint), Color.green(this.tint), Color.blue(this.tint)));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.0F);
        canvas.drawRoundRect(new RectF(1.0F, 1.0F, 35.0F, 35.0F), 9.0F, 9.0F, this.paint);
        this.paint.setColor(this.tint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.8F);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawRoundRect(new RectF(12.0F, 5.0F, 24.0F, 23.0F), 5.0F, 5.0F, this.paint);
        canvas.drawArc(new RectF(8.0F, 12.0F, 28.0F, 28.0F), 0.0F, 180.0F, false, this.paint);
        canvas.drawLine(18.0F, 28.0F, 18.0F, 32.0F, this.paint);
        canvas.drawLine(13.0F, 32.0F, 23.0F, 32.0F, this.paint);
        if (this.hideInBackground) {
            this.paint.setColor(Color.rgb(192, 67, 67));
            canvas.drawLine(5.0F, 4.0F, 31.0F, 32.0F, this.paint);
        } else {
            this.paint.setColor(this.tint);
            canvas.drawCircle(29.0F, 8.0F, 3.0F, this.paint);
        }

        // Undoes the scales and the translate applied after the save above.
        canvas.restore();
    }
}
