/*
 * Paints a square icon tile in three layers: a background gradient chosen by iconName, a white
 * glyph for the names "facebook", "instagram", "x" or "youtube", and a translucent gloss across
 * the top. Any other name gets a near-black background and a note glyph drawn three times with
 * small offsets, two coloured copies under a white one. All drawing happens in a unit square: draw
 * scales the canvas by the bounds width, and drawNoteIcon and configureStroke work on that scaled
 * canvas and the single shared Paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;

public final class SocialIconDrawable extends Drawable {
  public final String iconName;
  public final Paint paint;

  public SocialIconDrawable(String iconName) {
    super();
    this.iconName = iconName;
    // This one Paint is shared by every drawing step, so each
    // step must set the style, colour and shader it relies on.
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  /**
   * dx and dy are in unit-square coordinates, and the save/restore pair keeps the shift from
   * reaching later drawing; a stroke width of 0.095 on an icon 100 pixels wide is 9.5 pixels.
   */
  public final void drawNoteIcon(Canvas canvas, float dx, float dy, int color) {
    configureStroke(color, 0.095F, Cap.ROUND);
    canvas.save();
    canvas.translate(dx, dy);
    Paint strokePaint = paint;
    canvas.drawCircle(0.43F, 0.68F, 0.1F, strokePaint);
    Path stemPath = new Path();
    stemPath.moveTo(0.53F, 0.68F);
    stemPath.lineTo(0.53F, 0.24F);
    stemPath.cubicTo(0.55F, 0.36F, 0.64F, 0.4F, 0.76F, 0.4F);
    canvas.drawPath(stemPath, strokePaint);
    canvas.restore();
  }

  /**
   * Switches the shared Paint to outline drawing; callers that fill afterwards must set the style
   * back to FILL themselves.
   */
  public final void configureStroke(int color, float width, Cap cap) {
    Style strokeStyle = Style.STROKE;
    Paint strokePaint = paint;
    strokePaint.setStyle(strokeStyle);
    strokePaint.setColor(color);
    strokePaint.setStrokeWidth(width);
    strokePaint.setStrokeCap(cap);
    strokePaint.setStrokeJoin(Join.ROUND);
  }

  @Override
  public int getOpacity() {
    // Translucent, since the gloss layer is partly transparent.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {

  }

  @Override
  public void setAlpha(int alpha) {

  }

  @Override
  public void draw(Canvas canvas) {
    // Only the width is used for scaling, so with bounds 100 wide and 60 tall the unit square
    // covers 100 by 100 pixels and extends past the bottom of the bounds.
    float size = getBounds().width();

    // Restored at the end, so the translate and scale never leak into the caller's canvas.
    canvas.save();
    canvas.translate(getBounds().left, getBounds().top);
    canvas.scale(size, size);
    RectF unitRect = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    Style fillStyle = Style.FILL;
    Paint fillPaint = paint;
    fillPaint.setStyle(fillStyle);
    // The hash is checked first and equals confirms the match, as in a string switch;
    // "x".hashCode() is 120 because a one-character string hashes to its char value.
    int hash = iconName.hashCode();
    Shader gradient = null;
    if (hash != -991745245) {
      if (hash != 120) {
        if (hash != 28903346) {
          if (hash == 497130182 && iconName.equals("facebook")) {
            gradient = new LinearGradient(0.0F, 0.0F, 1.0F, 1.0F, Color.rgb(36, 140, 255), Color.rgb(10, 88, 214), TileMode.CLAMP);
          }
        } else if (iconName.equals("instagram")) {
          gradient = new LinearGradient(0.0F, 1.0F, 1.0F, 0.0F, new int[]{Color.rgb(254, 213, 118), Color.rgb(250, 126, 30), Color.rgb(214, 41, 118), Color.rgb(150, 47, 191), Color.rgb(79, 91, 213)}, new float[]{0.0F, 0.28F, 0.52F, 0.78F, 1.0F}, TileMode.CLAMP);
        }
      } else if (iconName.equals("x")) {
        gradient = new LinearGradient(0.0F, 0.0F, 1.0F, 1.0F, Color.rgb(48, 50, 56), Color.rgb(6, 6, 8), TileMode.CLAMP);
      }
    } else if (iconName.equals("youtube")) {
      gradient = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, -1, Color.rgb(238, 240, 244), TileMode.CLAMP);
    }

    // Any name not matched above, including a different string that shares one of those hash
    // values, gets this near-black background.
    if (gradient == null) {
      gradient = new LinearGradient(0.0F, 0.0F, 1.0F, 1.0F, Color.rgb(34, 34, 40), Color.rgb(0, 0, 0), TileMode.CLAMP);
    }

    fillPaint.setShader(gradient);
    canvas.drawRect(unitRect, fillPaint);
    // Clearing the shader makes the glyph use the plain colour set by configureStroke or setColor
    // instead of the background gradient.
    fillPaint.setShader(null);
    RectF rect;
    Cap roundCap;
    Cap buttCap;
    // Each case repeats the equals test because distinct strings can share a hash; a failed test
    // falls back to the note glyph, the same as the default case.
    switch (this.iconName.hashCode()) {
    case 120: {
      if (this.iconName.equals("x")) {
        buttCap = Cap.BUTT;
        this.configureStroke(-1, 0.1F, buttCap);
        canvas.drawLine(0.27F, 0.25F, 0.73F, 0.75F, fillPaint);
        buttCap = Cap.BUTT;
        this.configureStroke(-1, 0.05F, buttCap);
        canvas.drawLine(0.73F, 0.25F, 0.27F, 0.75F, fillPaint);
      } else {
        this.drawNoteIcon(canvas, -0.018F, -0.012F, Color.rgb(37, 244, 238));
        this.drawNoteIcon(canvas, 0.018F, 0.012F, Color.rgb(254, 44, 85));
        this.drawNoteIcon(canvas, 0.0F, 0.0F, -1);
      }
      break;
    }
    case 497130182: {
      if (this.iconName.equals("facebook")) {
        buttCap = Cap.BUTT;
        this.configureStroke(-1, 0.125F, buttCap);
        Path letterPath = new Path();
        // Starts below y = 1, so the letter's stem runs off the bottom edge of the tile.
        letterPath.moveTo(0.585F, 1.02F);
        letterPath.lineTo(0.585F, 0.4F);
        letterPath.cubicTo(0.585F, 0.27F, 0.64F, 0.215F, 0.76F, 0.215F);
        letterPath.lineTo(0.8F, 0.215F);
        canvas.drawPath(letterPath, fillPaint);
        canvas.drawLine(0.42F, 0.445F, 0.77F, 0.445F, fillPaint);
      } else {
        this.drawNoteIcon(canvas, -0.018F, -0.012F, Color.rgb(37, 244, 238));
        this.drawNoteIcon(canvas, 0.018F, 0.012F, Color.rgb(254, 44, 85));
        this.drawNoteIcon(canvas, 0.0F, 0.0F, -1);
      }
      break;
    }
    case 28903346: {
      if (this.iconName.equals("instagram")) {
        roundCap = Cap.ROUND;
        this.configureStroke(-1, 0.07F, roundCap);
        rect = new RectF(0.2F, 0.2F, 0.8F, 0.8F);
        canvas.drawRoundRect(rect, 0.2F, 0.2F, fillPaint);
        canvas.drawCircle(0.5F, 0.5F, 0.14F, fillPaint);
        // Set back to FILL after configureStroke so that the small dot is solid rather than a
        // ring.
        fillPaint.setStyle(fillStyle);
        canvas.drawCircle(0.675F, 0.325F, 0.04F, fillPaint);
      } else {
        this.drawNoteIcon(canvas, -0.018F, -0.012F, Color.rgb(37, 244, 238));
        this.drawNoteIcon(canvas, 0.018F, 0.012F, Color.rgb(254, 44, 85));
        this.drawNoteIcon(canvas, 0.0F, 0.0F, -1);
      }
      break;
    }
    case -991745245: {
      if (this.iconName.equals("youtube")) {
        fillPaint.setStyle(fillStyle);
        // The red body gradient spans 0.22 to 0.78 vertically, which covers the rounded rect from
        // 0.25 to 0.75.
        LinearGradient redGradient = new LinearGradient(0.0F, 0.22F, 0.0F, 0.78F, Color.rgb(255, 64, 64), Color.rgb(204, 0, 0), TileMode.CLAMP);
        fillPaint.setShader(redGradient);
        rect = new RectF(0.12F, 0.25F, 0.88F, 0.75F);
        canvas.drawRoundRect(rect, 0.16F, 0.16F, fillPaint);
        fillPaint.setShader(null);
        // -1 is opaque white as an ARGB int.
        fillPaint.setColor(-1);
        Path playPath = new Path();
        playPath.moveTo(0.43F, 0.37F);
        playPath.lineTo(0.43F, 0.63F);
        playPath.lineTo(0.66F, 0.5F);
        playPath.close();
        canvas.drawPath(playPath, fillPaint);
      } else {
        this.drawNoteIcon(canvas, -0.018F, -0.012F, Color.rgb(37, 244, 238));
        this.drawNoteIcon(canvas, 0.018F, 0.012F, Color.rgb(254, 44, 85));
        this.drawNoteIcon(canvas, 0.0F, 0.0F, -1);
      }
      break;
    }
    default: {
      this.drawNoteIcon(canvas, -0.018F, -0.012F, Color.rgb(37, 244, 238));
      this.drawNoteIcon(canvas, 0.018F, 0.012F, Color.rgb(254, 44, 85));
      this.drawNoteIcon(canvas, 0.0F, 0.0F, -1);
    }
    }

    // White fading from alpha 70 to 0 over the top 55 percent, drawn last so it also lies over the
    // glyph; FILL is set again because the glyph cases can leave the Paint in stroke mode.
    gradient = new LinearGradient(0.0F, 0.0F, 0.0F, 0.55F, Color.argb(70, 255, 255, 255), Color.argb(0, 255, 255, 255), TileMode.CLAMP);
    fillPaint.setShader(gradient);
    fillPaint.setStyle(fillStyle);
    canvas.drawRect(0.0F, 0.0F, 1.0F, 0.55F, fillPaint);
    fillPaint.setShader(null);
    canvas.restore();
  }
}
