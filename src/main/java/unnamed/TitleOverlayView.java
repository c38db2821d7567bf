/*
 * Draws the room's title and subtitle itself, on top of its children. The text starts just right
 * of the anchor button, and each line is cut to the remaining width, ending with an ellipsis when
 * too long. Text sizes are copied from the room's title and subtitle labels, the colour is a fixed
 * dark grey, and the two lines are centred at 30% and 72% of the view's height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TitleOverlayView extends FrameLayout {
    public final RoomPanel room;
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    public final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    public TitleOverlayView(final RoomPanel room, final Context context) {
        super(context);
        this.room = room;
        // Clears the will-not-draw flag that ViewGroups set by default.
        setWillNotDraw(false);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        // The children are drawn first, so the text lands above them.
        super.dispatchDraw(canvas);
        RoomPanel room = this.room;
        TextView subtitleLabel = room.subtitleLabel;
        TextView titleLabel = room.titleLabel;
        // The text starts 4 dp right of the anchor button and stops 6 dp before the right edge.
        int textLeft = room.anchorButton.getRight() + room.dpToPx(4);
        int rightPadding = room.dpToPx(6);
        float availableWidth = (float) (this.getWidth() - textLeft - rightPadding);
        // Example: a 200 px wide view with textLeft at 190 and 18 px of padding leaves -8, so
        // nothing is drawn.
        if (availableWidth <= 0.0F) {
           return;
        }

        float startX = textLeft;
        TextPaint paint = this.titlePaint;
        paint.setTextSize(titleLabel.getTextSize());
        // The paints are updated on every draw, so they follow the labels' current text sizes.
        paint.setColor(Color.rgb(31, 31, 31));
        paint = this.subtitlePaint;
        paint.setTextSize(subtitleLabel.getTextSize());
        paint.setColor(Color.rgb(31, 31, 31));

        String title = TextUtils.ellipsize(titleLabel.getText().toString(), this.titlePaint, availableWidth, TextUtils.TruncateAt.END).toString();
        String subtitle = TextUtils.ellipsize(subtitleLabel.getText().toString(), this.subtitlePaint, availableWidth, TextUtils.TruncateAt.END).toString();
        float titleCenterY = (float) this.getHeight() * 0.3F;
        float subtitleCenterY = (float)this.getHeight() * 0.72F;
        float ascent = this.titlePaint.ascent();
        float descent = this.titlePaint.descent();
        // Baseline that centres the text vertically on the given line
        float titleBaseline = ((float)2 * titleCenterY - (descent + ascent)) / (float)2;
        ascent = this.subtitlePaint.ascent();
        descent = this.subtitlePaint.descent();
        float subtitleBaseline = ((float)2 * subtitleCenterY - (descent + ascent)) / (float)2;

        canvas.drawText(title, startX, titleBaseline, this.titlePaint);
        canvas.drawText(subtitle, startX, subtitleBaseline, this.subtitlePaint);
    }
}
