package unnamed;

import android.animation.ObjectAnimator;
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

/**
 * View that plays a GIF asset. On API 28+ it uses AnimatedImageDrawable, otherwise Movie, so at
 * most one of animatedDrawable and movie is non-null; if both fail it draws nothing.
 */
public final class GifView extends View {
    public final RoomPanel helper;
    public final int assetId;
    public final boolean compact;
    public final Movie movie;
    public final AnimatedImageDrawable animatedDrawable;
    public long startTime;
    public ObjectAnimator translationAnimator;

    public GifView(RoomPanel roomPanel, Context context, int assetId, boolean compact) {
        super(context);
        AnimatedImageDrawable animatedImageDrawable;
        Movie movieDecodeStream;
        // Throws NullPointerException straight away on a null context.
        context.getClass();
        this.helper = roomPanel;
        this.assetId = assetId;
        this.compact = compact;
        AnimatedImageDrawable animatedImageDrawable2 = null;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                AssetManager assets = context.getAssets();
                // Any decode failure here is swallowed, and the Movie path below is tried instead.
                Drawable drawableDecodeDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(assets, "flutter_assets/assets/wero/assets/" + this.assetId + ".gif"));
                // A GIF that decodes to a non-animated drawable is dropped, which also sends it to
                // the Movie path.
                if (drawableDecodeDrawable instanceof AnimatedImageDrawable) {
                    animatedImageDrawable = (AnimatedImageDrawable) drawableDecodeDrawable;
                } else {
                    animatedImageDrawable = null;
                }
                if (animatedImageDrawable != null) {
                    AnimatedImageDrawable animatedImageDrawable3 = animatedImageDrawable;
                    animatedImageDrawable3.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
                    // The callback lets the drawable ask this view to redraw. verifyDrawable has
                    // to accept it, or its frames never show.
                    animatedImageDrawable3.setCallback(this);
                    animatedImageDrawable2 = animatedImageDrawable3;
                }
            } catch (Exception unused) {
            }
        }
        this.animatedDrawable = animatedImageDrawable2;
        // Movie is only decoded when no animated drawable was produced.
        if (this.animatedDrawable == null) {
            try {
                InputStream inputStreamOpen = context.getAssets().open("flutter_assets/assets/wero/assets/" + this.assetId + ".gif");
                try {
                    movieDecodeStream = Movie.decodeStream(inputStreamOpen);
                } catch (Throwable th) {
                    // The stream is closed both when decoding throws and when it succeeds.
                    StreamUtils.closeFinally(inputStreamOpen, th);
                    throw th;
                }
                StreamUtils.closeFinally(inputStreamOpen, null);
            } catch (Exception unused2) {
                movieDecodeStream = null;
            }
        } else {
            movieDecodeStream = null;
        }
        this.movie = movieDecodeStream;
        if (this.movie != null) {
            // 1 is LAYER_TYPE_SOFTWARE, so Movie frames are drawn on a software layer.
            setLayerType(1, null);
        }
    }

    public final void updateAnimationState() {
        // Animation runs only when the view is attached, shown and its window is VISIBLE (0).
        // Otherwise everything stops and the offset resets, so the view reappears at rest.
        if (!(isAttachedToWindow() && isShown() && getWindowVisibility() == 0)) {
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
        AnimatedImageDrawable animatedImageDrawable2 = this.animatedDrawable;
        if (animatedImageDrawable2 != null) {
            animatedImageDrawable2.start();
        }
        // The bobbing motion applies only to compact views of assets 321 and 323.
        if (this.compact && CollectionUtils2.listOf(new Integer[]{321, 323}).contains(this.assetId)) {
            if (this.translationAnimator == null) {
                GifView gifView = this;
                // One cycle moves 0 to -2dp and back to 0 over 1400 ms, and -1 repeats it forever.
                // The animator is created once and reused.
                ObjectAnimator duration = ObjectAnimator.ofFloat(gifView, "translationY", new float[]{0.0f, -((float) this.helper.dpToPx(2)), 0.0f}).setDuration(1400L);
                duration.setRepeatCount(-1);
                this.translationAnimator = duration;
            }
            ObjectAnimator objectAnimator2 = this.translationAnimator;
            // Not restarted if already running, so repeated state updates don't jump the cycle.
            if (objectAnimator2 == null || !objectAnimator2.isStarted()) {
                ObjectAnimator objectAnimator3 = this.translationAnimator;
                if (objectAnimator3 != null) {
                    objectAnimator3.start();
                }
            }
        }
        invalidate();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimationState();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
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
        // Accepting our own drawable lets its invalidation requests trigger redraws.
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
            // Drawing is skipped until both the image and the view have a positive size, which
            // keeps the scale divisions safe.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // Fit-center scaling. A 200x100 image in a 128x128 view scales by 0.64 to 128x64 at
            // offset (0, 32).
            float fMin = Math.min((float) getWidth() / intrinsicWidth, (float) getHeight() / intrinsicHeight);
            int i = (int) (intrinsicWidth * fMin);
            int i2 = (int) (intrinsicHeight * fMin);
            int width = (getWidth() - i) / 2;
            int height = (getHeight() - i2) / 2;
            animatedImageDrawable.setBounds(width, height, i + width, i2 + height);
            try {
                animatedImageDrawable.draw(canvas);
                return;
            } catch (RuntimeException unused) {
                return;
            }
        }
        Movie movie2 = this.movie;
        if (movie2 == null || movie2.width() <= 0 || movie2.height() <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // 0 means no frame drawn yet, so the clock starts at the first draw.
        if (this.startTime == 0) {
            this.startTime = SystemClock.uptimeMillis();
        }
        int iDuration = movie2.duration();
        // A zero duration becomes 1000 ms so the modulo below never divides by zero.
        if (iDuration <= 0) {
            iDuration = 1000;
        }
        // For example, 2500 ms elapsed with a 1000 ms duration shows the frame at 500 ms.
        movie2.setTime((int) ((SystemClock.uptimeMillis() - this.startTime) % iDuration));
        float fMin2 = Math.min((float) getWidth() / movie2.width(), (float) getHeight() / movie2.height());
        canvas.save();
        canvas.translate((getWidth() - (movie2.width() * fMin2)) / 2.0f, (getHeight() - (movie2.height() * fMin2)) / 2.0f);
        canvas.scale(fMin2, fMin2);
        try {
            movie2.draw(canvas, 0.0f, 0.0f, this.helper.gifPaint);
        } catch (RuntimeException unused2) {
            // Restores before returning so save and restore stay balanced.
            canvas.restore();
            return;
        }
        canvas.restore();
        if (isAttachedToWindow() && isShown()) {
            // About 30 fps redraw loop, only while attached and shown. The drawable path redraws
            // through its callback instead.
            postInvalidateDelayed(33L);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Square size: 38dp when compact, otherwise 128dp, limited by the parent's measure specs.
        int i3 = this.compact ? 38 : 128;
        int iDpToPx = this.helper.dpToPx(i3);
        setMeasuredDimension(View.resolveSize(iDpToPx, i), View.resolveSize(iDpToPx, i2));
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View view, int i) {
        view.getClass();
        super.onVisibilityChanged(view, i);
        // Visibility changes can arrive before attach. onAttachedToWindow handles that case.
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
