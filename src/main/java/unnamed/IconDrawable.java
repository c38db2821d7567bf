package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A line glyph picked by name, drawn in a 0..1 square scaled to the bounds width. The stat glyphs
 * (views, presence, talk, shield) have their own colour for the light stat cards; the others are
 * white for coloured backgrounds, and a badge may set color. level is the number of filled bars
 * of the presence glyph (0 to 4). Unknown names draw a dot in a ring.
 */
public final class IconDrawable extends Drawable {
    public final String name;
    public final int level;
    public int color;
    public final Paint paint = new Paint(1);

    public IconDrawable(String name, int level) {
        this.name = name;
        this.level = level;
        switch (name) {
            case "views":
                color = Color.rgb(33, 150, 243);
                break;
            case "presence":
                color = Color.rgb(46, 170, 90);
                break;
            case "talk":
                color = Color.rgb(245, 124, 0);
                break;
            case "shield":
                color = Color.rgb(211, 47, 47);
                break;
            default:
                color = -1;
        }
    }

    private void stroke() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.07F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
    }

    private void fill(int alpha) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        float size = getBounds().width();
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top + (getBounds().height() - size) / 2.0F);
        canvas.scale(size, size);
        stroke();
        Path path = new Path();
        switch (name) {
            case "views":
                path.moveTo(0.12F, 0.5F);
                path.quadTo(0.5F, 0.12F, 0.88F, 0.5F);
                path.quadTo(0.5F, 0.88F, 0.12F, 0.5F);
                canvas.drawPath(path, paint);
                canvas.drawCircle(0.5F, 0.5F, 0.1F, paint);
                break;
            case "presence":
                for (int i = 0; i < 4; i++) {
                    fill(i < level ? 255 : 70);
                    float top = 0.62F - i * 0.14F;
                    canvas.drawRoundRect(new RectF(0.17F + i * 0.18F, top, 0.29F + i * 0.18F, 0.8F), 0.03F, 0.03F, paint);
                }
                break;
            case "talk":
            case "chat":
                canvas.drawRoundRect(new RectF(0.16F, 0.2F, 0.84F, 0.66F), 0.14F, 0.14F, paint);
                path.moveTo(0.32F, 0.66F);
                path.lineTo(0.28F, 0.82F);
                path.lineTo(0.48F, 0.66F);
                canvas.drawPath(path, paint);
                break;
            case "shield":
                path.moveTo(0.5F, 0.14F);
                path.lineTo(0.8F, 0.26F);
                path.quadTo(0.8F, 0.7F, 0.5F, 0.86F);
                path.quadTo(0.2F, 0.7F, 0.2F, 0.26F);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case "idcard":
                canvas.drawRoundRect(new RectF(0.14F, 0.24F, 0.86F, 0.76F), 0.08F, 0.08F, paint);
                canvas.drawCircle(0.35F, 0.45F, 0.07F, paint);
                canvas.drawLine(0.25F, 0.62F, 0.45F, 0.62F, paint);
                canvas.drawLine(0.56F, 0.42F, 0.74F, 0.42F, paint);
                canvas.drawLine(0.56F, 0.56F, 0.74F, 0.56F, paint);
                break;
            case "gender":
                canvas.drawCircle(0.42F, 0.58F, 0.18F, paint);
                canvas.drawLine(0.55F, 0.45F, 0.8F, 0.2F, paint);
                canvas.drawLine(0.62F, 0.2F, 0.8F, 0.2F, paint);
                canvas.drawLine(0.8F, 0.2F, 0.8F, 0.38F, paint);
                break;
            case "cake":
                canvas.drawRoundRect(new RectF(0.2F, 0.48F, 0.8F, 0.82F), 0.05F, 0.05F, paint);
                path.moveTo(0.2F, 0.62F);
                path.quadTo(0.35F, 0.7F, 0.5F, 0.62F);
                path.quadTo(0.65F, 0.54F, 0.8F, 0.62F);
                canvas.drawPath(path, paint);
                canvas.drawLine(0.5F, 0.48F, 0.5F, 0.3F, paint);
                fill(255);
                canvas.drawCircle(0.5F, 0.22F, 0.05F, paint);
                break;
            case "flag":
                canvas.drawLine(0.26F, 0.16F, 0.26F, 0.86F, paint);
                path.moveTo(0.26F, 0.2F);
                path.lineTo(0.78F, 0.2F);
                path.lineTo(0.66F, 0.36F);
                path.lineTo(0.78F, 0.52F);
                path.lineTo(0.26F, 0.52F);
                canvas.drawPath(path, paint);
                break;
            case "map":
                path.moveTo(0.5F, 0.86F);
                path.quadTo(0.2F, 0.52F, 0.24F, 0.38F);
                path.cubicTo(0.3F, 0.08F, 0.7F, 0.08F, 0.76F, 0.38F);
                path.quadTo(0.8F, 0.52F, 0.5F, 0.86F);
                canvas.drawPath(path, paint);
                canvas.drawCircle(0.5F, 0.38F, 0.09F, paint);
                break;
            case "heart":
                path.moveTo(0.5F, 0.82F);
                path.cubicTo(0.1F, 0.55F, 0.16F, 0.16F, 0.5F, 0.32F);
                path.cubicTo(0.84F, 0.16F, 0.9F, 0.55F, 0.5F, 0.82F);
                canvas.drawPath(path, paint);
                break;
            case "briefcase":
                canvas.drawRoundRect(new RectF(0.14F, 0.34F, 0.86F, 0.8F), 0.07F, 0.07F, paint);
                canvas.drawRoundRect(new RectF(0.37F, 0.2F, 0.63F, 0.34F), 0.04F, 0.04F, paint);
                canvas.drawLine(0.14F, 0.52F, 0.86F, 0.52F, paint);
                break;
            case "camera":
                canvas.drawRoundRect(new RectF(0.12F, 0.3F, 0.88F, 0.78F), 0.08F, 0.08F, paint);
                path.moveTo(0.34F, 0.3F);
                path.lineTo(0.4F, 0.2F);
                path.lineTo(0.6F, 0.2F);
                path.lineTo(0.66F, 0.3F);
                canvas.drawPath(path, paint);
                canvas.drawCircle(0.5F, 0.54F, 0.13F, paint);
                break;
            case "lock":
                canvas.drawRoundRect(new RectF(0.22F, 0.44F, 0.78F, 0.84F), 0.07F, 0.07F, paint);
                canvas.drawArc(new RectF(0.32F, 0.16F, 0.68F, 0.6F), 180.0F, 180.0F, false, paint);
                canvas.drawLine(0.32F, 0.38F, 0.32F, 0.44F, paint);
                canvas.drawLine(0.68F, 0.38F, 0.68F, 0.44F, paint);
                break;
            case "clock":
                canvas.drawCircle(0.5F, 0.5F, 0.33F, paint);
                canvas.drawLine(0.5F, 0.5F, 0.5F, 0.3F, paint);
                canvas.drawLine(0.5F, 0.5F, 0.64F, 0.58F, paint);
                break;
            case "palette":
                canvas.drawCircle(0.5F, 0.5F, 0.34F, paint);
                fill(255);
                canvas.drawCircle(0.38F, 0.38F, 0.05F, paint);
                canvas.drawCircle(0.56F, 0.33F, 0.05F, paint);
                canvas.drawCircle(0.66F, 0.5F, 0.05F, paint);
                canvas.drawCircle(0.38F, 0.6F, 0.05F, paint);
                break;
            case "note":
                canvas.drawRoundRect(new RectF(0.22F, 0.14F, 0.78F, 0.86F), 0.07F, 0.07F, paint);
                canvas.drawLine(0.34F, 0.36F, 0.66F, 0.36F, paint);
                canvas.drawLine(0.34F, 0.5F, 0.66F, 0.5F, paint);
                canvas.drawLine(0.34F, 0.64F, 0.56F, 0.64F, paint);
                break;
            default:
                canvas.drawCircle(0.5F, 0.5F, 0.3F, paint);
                fill(255);
                canvas.drawCircle(0.5F, 0.5F, 0.09F, paint);
        }
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
