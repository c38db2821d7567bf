/*
 * Displays an animated GIF asset chosen by assetId. On API 28+ it decodes an
 * AnimatedImageDrawable, and it falls back to a Movie when that path yields nothing. Attach,
 * detach and visibility callbacks funnel into updateAnimationState, which starts or stops the
 * drawable and an optional vertical bob animation. onDraw scales either source to fit, centred,
 * and the Movie path keeps redrawing itself about every 33 ms while shown. The view measures as a
 * square of 38 dp when compact, else 128 dp.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

public final class GifView extends View {
    /**
     * Supplies dpToPx and the Paint used to draw Movie frames.
     */
    public final RoomPanel helper;
    public final int assetId;
    public final boolean compact;
    public final Movie movie;
    public final AnimatedImageDrawable animatedDrawable;
    /**
     * Zero means no Movie frame has been drawn yet; the first draw stamps it, and frame time is
     * measured from it.
     */
    public long startTime;
    /**
     * Stays null unless a compact view of asset 321 or 323 becomes visible.
     */
    public ObjectAnimator translationAnimator;

    public GifView(RoomPanel roomPanel, Context context, int assetId, boolean compact) {
        super(context);
        AnimatedImageDrawable animatedImageDrawable;
        Movie decodedMovie;
        context.getClass();
        this.helper = roomPanel;
        this.assetId = assetId;
        this.compact = compact;
        AnimatedImageDrawable loadedDrawable = null;
        // ImageDecoder.decodeDrawable is only available from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                AssetManager assets = context.getAssets();
                Drawable decodedDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(assets, "flutter_assets/assets/wero/assets/" + this.assetId + ".gif"));
                if (decodedDrawable instanceof AnimatedImageDrawable) {
                    animatedImageDrawable = (AnimatedImageDrawable) decodedDrawable;
                } else {
                    animatedImageDrawable = null;
                }
                if (animatedImageDrawable != null) {
                    AnimatedImageDrawable animatedGif = animatedImageDrawable;
                    animatedGif.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
                    // Lets the drawable request redraws of this view; verifyDrawable accepts it
                    // for that reason.
                    animatedGif.setCallback(this);
                    loadedDrawable = animatedGif;
                }
            } catch (Exception unused) {
            }
        }
        this.animatedDrawable = loadedDrawable;
        // The Movie path runs only when no animated drawable was produced, including every device
        // below API 28.
        if (this.animatedDrawable == null) {
            try {
                InputStream gifStream = context.getAssets().open("flutter_assets/assets/wero/assets/" + this.assetId + ".gif");
                try {
                    decodedMovie = Movie.decodeStream(gifStream);
                } catch (Throwable th) {
                    // The stream is closed with the pending throwable so a close error is attached
                    // to it instead of replacing it.
                    StreamUtils.closeFinally(gifStream, th);
                    throw th;
                }
                StreamUtils.closeFinally(gifStream, null);
            } catch (Exception decodeFailure) {
                decodedMovie = null;
            }
        } else {
            decodedMovie = null;
        }
        this.movie = decodedMovie;
        if (this.movie != null) {
            // Only the Movie path switches to a software layer; the drawable path keeps the
            // default layer type.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public final void updateAnimationState() {
        // All three checks must pass to animate. Otherwise both animations halt and the
        // translation is reset to 0, so a bob cancelled mid-cycle does not leave the view offset.
        if (!(isAttachedToWindow() && isShown() && getWindowVisibility() == View.VISIBLE)) {
            AnimatedImageDrawable animatedImageDrawable = this.animatedDrawable;
            if (animatedImageDrawable != null) {
                animatedImageDrawable.stop();
            }
            ObjectAnimator objectAnimator = this.translationAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            setTranslationY(0.0f);
            return;
        }
        AnimatedImageDrawable resumedDrawable = this.animatedDrawable;
        if (resumedDrawable != null) {
            resumedDrawable.start();
        }
        // Only compact views of assets 321 and 323 bob; all others animate the image alone.
        if (this.compact && CollectionsKt.listOf(new Integer[]{321, 323}).contains(this.assetId)) {
            if (this.translationAnimator == null) {
                // One cycle moves 0 to -2dp and back to 0 over 1400 ms, repeated forever.
                // The animator is created once and reused.
                ObjectAnimator bobAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0f, -((float) this.helper.dpToPx(2)), 0.0f}).setDuration(1400L);
                bobAnimator.setRepeatCount(ValueAnimator.INFINITE);
                this.translationAnimator = bobAnimator;
            }
            ObjectAnimator runningAnimator = this.translationAnimator;
            // Starting only when not already started keeps repeated visibility callbacks from
            // restarting the cycle midway.
            if (runningAnimator == null || !runningAnimator.isStarted()) {
                ObjectAnimator pendingAnimator = this.translationAnimator;
                if (pendingAnimator != null) {
                    pendingAnimator.start();
                }
            }
        }
        // Forces an onDraw, which restarts the Movie's self-scheduled redraw loop after it stopped
        // while hidden.
        invalidate();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimationState();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Halts both animations before detaching so nothing keeps ticking for a view off screen.
        AnimatedImageDrawable animatedImageDrawable = this.animatedDrawable;
        if (animatedImageDrawable != null) {
            animatedImageDrawable.stop();
        }
        ObjectAnimator objectAnimator = this.translationAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View, android.graphics.drawable.Drawable.Callback
    public final boolean verifyDrawable(Drawable drawable) {
        drawable.getClass();
        // Without this, invalidations from the view's own drawable would not redraw it.
        return drawable == this.animatedDrawable || super.verifyDrawable(drawable);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        AnimatedImageDrawable animatedImageDrawable = this.animatedDrawable;
        if (animatedImageDrawable != null) {
            int intrinsicWidth = animatedImageDrawable.getIntrinsicWidth();
            int intrinsicHeight = animatedImageDrawable.getIntrinsicHeight();
            // Zero or unknown sizes would give a zero or infinite scale, so nothing is drawn.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // For a 200x100 view and a 50x50 drawable the scale is min(4, 2) = 2, giving 100x100
            // at left 50 and top 0.
            float drawableScale = Math.min((float) getWidth() / intrinsicWidth, (float) getHeight() / intrinsicHeight);
            int scaledWidth = (int) (intrinsicWidth * drawableScale);
            int scaledHeight = (int) (intrinsicHeight * drawableScale);
            int left = (getWidth() - scaledWidth) / 2;
            int top = (getHeight() - scaledHeight) / 2;
            animatedImageDrawable.setBounds(left, top, scaledWidth + left, scaledHeight + top);
            try {
                animatedImageDrawable.draw(canvas);
                return;
            } catch (RuntimeException unused) {
                return;
            }
        }
        Movie shownMovie = this.movie;
        if (shownMovie == null || shownMovie.width() <= 0 || shownMovie.height() <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (this.startTime == 0) {
            this.startTime = SystemClock.uptimeMillis();
        }
        int movieDuration = shownMovie.duration();
        if (movieDuration <= 0) {
            // A zero duration would make the modulo below divide by zero, so such movies loop as
            // if they lasted 1000 ms.
            movieDuration = 1000;
        }
        // With 2500 ms elapsed and a 1000 ms duration, the frame shown is at 500 ms.
        shownMovie.setTime((int) ((SystemClock.uptimeMillis() - this.startTime) % movieDuration));
        float movieScale = Math.min((float) getWidth() / shownMovie.width(), (float) getHeight() / shownMovie.height());
        canvas.save();
        // Translating before scaling lets the movie be drawn at the origin yet appear centred in
        // the view.
        canvas.translate((getWidth() - (shownMovie.width() * movieScale)) / 2.0f, (getHeight() - (shownMovie.height() * movieScale)) / 2.0f);
        canvas.scale(movieScale, movieScale);
        try {
            shownMovie.draw(canvas, 0.0f, 0.0f, this.helper.gifPaint);
        } catch (RuntimeException drawFailure) {
            // The canvas is restored on failure too, keeping save and restore calls paired, and no
            // redraw is scheduled.
            canvas.restore();
            return;
        }
        canvas.restore();
        // About 30 frames per second while shown; once hidden or detached the loop stops until
        // updateAnimationState invalidates again.
        if (isAttachedToWindow() && isShown()) {
            postInvalidateDelayed(33L);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours the parent's spec, so an EXACTLY or smaller AT_MOST limit overrides
        // the preferred size.
        int sideDp = this.compact ? 38 : 128;
        int sidePx = this.helper.dpToPx(sideDp);
        setMeasuredDimension(View.resolveSize(sidePx, widthMeasureSpec), View.resolveSize(sidePx, heightMeasureSpec));
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i) {
        view.getClass();
        super.onVisibilityChanged(view, i);
        // Changes before attachment are ignored; onAttachedToWindow runs the same update once
        // attached.
        if (isAttachedToWindow()) {
            updateAnimationState();
        }
    }

    @Override // android.view.View
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        if (isAttachedToWindow()) {
            updateAnimationState();
        }
    }
}
