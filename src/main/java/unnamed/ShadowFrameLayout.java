/*
 * Draws a white, antialiased card of the width and height held in its fields, inset by a 14 dp
 * margin. Behind the card sits a ten-layer translucent shadow shifted 3 dp down, and the children
 * are drawn on top. The measured size is the card plus the margin on both sides, whatever the
 * parent's constraints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

public final class ShadowFrameLayout extends FrameLayout {
    public int height;
    public final Paint fillPaint;
    public final RoomPanel owner;
    public final int padding;
    public final Paint shadowPaint;
    public int width;

    public ShadowFrameLayout(RoomPanel roomPanel, Context context) {
        super(context);
        context.getClass();
        this.owner = roomPanel;
        this.padding = this.owner.dpToPx(14);
        this.shadowPaint = new Paint(1);
        this.fillPaint = new Paint(1);
        this.fillPaint.setColor(-1);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        // Layered translucent rectangles form a soft shadow offset downwards.
        for (int i = 0; i < 10; i++) {
            // f shrinks from padding to padding/10 as i goes from 0 to 9. With padding 14 px, the
            // outer layer spreads 14 px beyond the card and the inner one 1.4 px, so the
            // overlapping layers of alpha 7 darken toward the card's edge.
            float f = ((float) (this.padding * (10 - i))) / 10.0f;
            this.shadowPaint.setColor(Color.argb(7, 0, 0, 0));
            canvas.drawRect(((float) this.padding) - f, (((float) this.padding) - f) + ((float) this.owner.dpToPx(3)), ((float) this.padding) + ((float) this.width) + f, ((float) this.padding) + ((float) this.height) + f + ((float) this.owner.dpToPx(3)), this.shadowPaint);
        }
        canvas.drawRect((float) this.padding, (float) this.padding, ((float) this.padding) + ((float) this.width), ((float) this.padding) + ((float) this.height), this.fillPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Example: padding 14 px and width 200 give a measured width of 228, and the measure specs
        // are ignored.
        setMeasuredDimension((this.padding * 2) + this.width, (this.padding * 2) + this.height);
    }
}
