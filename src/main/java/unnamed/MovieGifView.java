/*
 * Decodes one numbered GIF asset into a Movie when constructed and animates it by redrawing
 * continuously. Each onDraw picks the frame from the time since construction, scales the Movie
 * uniformly to fit the view and centers it. It then requests another frame, so drawing keeps
 * itself going while the view has a size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF from the app assets, scaled to fit the view and centered.
 */
public final class MovieGifView extends View {
    public final Movie movie;
    /**
     * Animation time zero; frames are counted from construction, not from when the view is first
     * drawn.
     */
    public final long startTime;
    public final Paint paint;

    public MovieGifView(Context context, int assetId) {
        super(context);
        Movie movie;
        try {
            // The int picks the file, for example 3 gives ".../3.gif".
            InputStream open = context.getAssets().open("flutter_assets/assets/wero/assets/" + assetId + ".gif");
            try {
                movie = Movie.decodeStream(open);
            } catch (Throwable th) {
                StreamUtils.closeFinally(open, th);
                throw th;
            }
            StreamUtils.closeFinally(open, null);
        } catch (Exception unused) {
            // A missing or unreadable asset leaves the view empty
            movie = null;
        }
        this.movie = movie;
        this.startTime = SystemClock.uptimeMillis();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // Renders this view through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Movie movie = this.movie;
        if (movie != null) {
            int width = movie.width();
            // Clamping to 1 keeps the scale division below from dividing by zero.
            if (width < 1) {
                width = 1;
            }
            int height = movie.height();
            if (height < 1) {
                height = 1;
            }
            Integer valueOf = movie.duration() <= 0 ? null : Integer.valueOf(movie.duration());
            // A GIF with no duration uses a 1000 ms period, so the modulo never divides by zero.
            int intValue = valueOf != null ? valueOf.intValue() : 1000;
            // Elapsed time wraps at the GIF's duration; for example, an 800 ms GIF at 2000 ms
            // elapsed shows the frame at 400 ms.
            movie.setTime((int) ((SystemClock.uptimeMillis() - this.startTime) % ((long) intValue)));
            // Taking the smaller of the two ratios keeps the whole GIF inside the view and leaves
            // space on the other axis.
            float min = Math.min(((float) getWidth()) / ((float) width), ((float) getHeight()) / ((float) height));
            // A view not yet laid out gives scale 0. Returning here also skips the redraw request,
            // so animation stops until something else invalidates the view.
            if (min <= 0.0f) {
                return;
            }
            // For example, a 300x200 view and a 100x100 GIF give scale 2, x offset 50 and y offset
            // 0.
            float xOffset = (float) ((getWidth() - (((float) width) * min)) / 2.0f);
            float yOffset = (float) ((getHeight() - (((float) height) * min)) / 2.0f);
            // Save and restore keep the translate and scale from affecting later drawing on this
            // canvas.
            int save = canvas.save();
            canvas.translate(xOffset, yOffset);
            canvas.scale(min, min);
            movie.draw(canvas, 0.0f, 0.0f, this.paint);
            canvas.restoreToCount(save);
            // Asks for a redraw on the next animation frame, which calls onDraw again.
            postInvalidateOnAnimation();
        }
    }
}
