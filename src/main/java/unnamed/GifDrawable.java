/*
 * Drawable that plays a GIF asset chosen by resId, decoded once into a Movie in the constructor.
 * Each draw picks the frame from the time elapsed since construction modulo the GIF's duration. It
 * then scales the movie to fit the bounds, centers it, and for two ids adds a vertical bob. The
 * constructor sets square bounds of sizePx; alpha and color filter calls have no effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public final class GifDrawable extends Drawable {
    public final float density;
    public final int resId;
    public final Movie movie;
    public final long startTime;
    public final Paint paint;

    public GifDrawable(Context context, int resId, int sizePx) throws IOException {
        this.resId = resId;
        // For resId 321 the asset path ends in "assets/321.gif".
        String path = "flutter_assets/assets/wero/assets/" + resId + ".gif";
        InputStream inputStream = context.getAssets().open(path);
        Movie decoded;
        try {
            decoded = Movie.decodeStream(inputStream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // The stream is closed on both the failure path and the success path, and on
                // failure the decode exception still propagates.
                StreamUtils.closeFinally(inputStream, e);
            }
        }
        StreamUtils.closeFinally(inputStream, null);
        this.movie = decoded;
        this.startTime = SystemClock.uptimeMillis();
        this.density = context.getResources().getDisplayMetrics().density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.setBounds(0, 0, sizePx, sizePx);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();

        Movie movie = this.movie;
        if (movie == null) {
            return;
        }

        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        Integer duration = movie.duration();
        // A zero or negative duration counts as unknown and is replaced by 1400 ms, which also
        // keeps the modulo below from dividing by zero.
        if (duration <= 0) {
            duration = null;
        }
        int durationMs = duration != null ? duration.intValue() : 1400;
        // Example: with 3500 ms elapsed and a 1000 ms GIF, the frame time is 500.
        int timeMs = (int)(elapsed % (long)durationMs);
        movie.setTime(timeMs);
        // Only ids 321 and 323 bounce, with an amplitude of one dp in pixels.
        boolean bounce = resId == 321 || resId == 323;
        float amplitude = bounce ? this.density : 0.0F;
        // The scale fits the movie inside the bounds and reserves twice the amplitude vertically.
        // For 100x100 bounds, a 50x40 movie and density 2, scale is min(2.0, 96/40 = 2.4) = 2.0.
        float scale = Math.min(
            (float) this.getBounds().width() / (float) movie.width(),
            ((float) this.getBounds().height() - 2.0F * amplitude) / (float) movie.height()
        );
        float localY = 0.0F;
        if (bounce) {
            // A sine with a 1400 ms period moves the offset between minus and plus the amplitude.
            localY = (float)(Math.sin((elapsed * 2.0 * Math.PI) / 1400.0) * (double)amplitude);
        }

        int saveCount = canvas.save();
        float translateX = this.getBounds().left
            + (this.getBounds().width() - scale * (float)movie.width()) / 2.0F;
        float translateY = this.getBounds().top
            + (this.getBounds().height() - scale * (float)movie.height()) / 2.0F
            + localY;
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0.0F, 0.0F, this.paint);
        // Restoring undoes the translate and scale, so later drawing on the same canvas is
        // unaffected.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Alpha and color filter calls are ignored.
        return PixelFormat.TRANSLUCENT;
    }
}
