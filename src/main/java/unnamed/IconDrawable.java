/*
 * Drawable whose constructor fixes the colour from the name and whose draw paints one circle
 * centred in the bounds. Only the presence glyph also maps level to alpha, at draw time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A placeholder glyph picked by name: one solid circle, 60% of the bounds width. The stat glyphs
 * (views, presence, talk, shield) have their own colour for the light stat cards; the others are
 * white for coloured backgrounds, and a badge may set color. level (0 to 4) is the presence
 * glyph's strength, shown as its opacity.
 */
public final class IconDrawable extends Drawable {
    public final String name;
    public final int level;
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(String name, int level) {
        this.name = name;
        this.level = level;
        // Switching on a null String throws NullPointerException, so name must be non-null.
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
                color = Color.WHITE;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // setColor also resets alpha from the colour, so the presence alpha must be applied after
        // it, and other glyphs keep the colour's own alpha.
        paint.setColor(color);
        if (name.equals("presence")) {
            // Level is clamped to 0..4 and mapped linearly: 0 gives 70, 2 gives 162, 4 gives 254,
            // and a level of 9 also gives 254.
            paint.setAlpha(70 + Math.min(Math.max(level, 0), 4) * 46);
        }
        // The radius is 30% of the width, so the diameter is 60% of it; the height plays no part
        // in the size.
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), getBounds().width() * 0.3F, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
