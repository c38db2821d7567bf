/*
 * Shows a bitmap under a crop overlay and exports the chosen square as JPEG bytes. CropOverlay
 * holds all the geometry: updateCropRect feeds it the view and bitmap sizes, onDraw reads its clip
 * and crop rectangles, and onTouchEvent forwards down, move and up/cancel gestures to it.
 * setSource and size changes both recompute the geometry. Nothing is drawn or handled until a
 * source bitmap is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class CropView extends View {
    /**
     * Crop geometry, updated through setCropParameters and handleTouch and read by drawing and
     * export.
     */
    public final CropOverlay cropState;
    public final Paint bitmapPaint;
    public final Paint overlayPaint;
    public final Paint borderPaint;
    /**
     * Display density, used to turn the dp sizes 10, 24 and 2 into pixels.
     */
    public final float density;
    public Bitmap source;

    public CropView(Context context) {
        super(context);
        CropOverlay cropOverlay = new CropOverlay();
        cropOverlay.imageRect = new FloatRect();
        cropOverlay.imageBounds = new IntBox();
        cropOverlay.aspectRatio = new BitmapSize();
        cropOverlay.cropShape = "";
        cropOverlay.clipBounds = new IntBox();
        cropOverlay.viewBounds = new IntBox();
        cropOverlay.cropRect = new FloatRect();
        cropOverlay.listener = new ListSummaryProvider(6);
        this.cropState = cropOverlay;
        this.density = context.getResources().getDisplayMetrics().density;
        // The bitmap is filtered when scaled into the image rectangle.
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paint = new Paint();
        // Translucent black (alpha 150 of 255) that dims the image outside the crop rectangle.
        paint.setColor(Color.argb(150, 0, 0, 0));
        this.overlayPaint = paint;
        Paint borderStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderStroke.setColor(Color.WHITE);
        borderStroke.setStyle(Paint.Style.STROKE);
        borderStroke.setStrokeWidth(2.0f * density);
        this.borderPaint = borderStroke;
    }

    public final byte[] cropToJpeg() throws IOException {
        Bitmap bitmap = this.source;
        if (bitmap == null) {
            CommonUtils.warn("crop-source-missing");
            return null;
        }
        int cropLeft = this.cropState.displayLeft;
        int cropTop = this.cropState.displayTop;
        int cropWidth = this.cropState.displayWidth;
        int cropHeight = this.cropState.displayHeight;
        // The exported region is a square whose side is the smaller of the crop size and the
        // bitmap size, and is at least 1 pixel.
        int min = Math.min(Math.min(cropWidth, cropHeight),
                Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (min < 1) {
            min = 1;
        }
        // The offsets are clamped so the square stays inside the bitmap. For example, a 700-pixel
        // side on a 1000x900 bitmap limits x to 0..300 and y to 0..200.
        int cropX = CommonUtils.coerceIn(cropLeft, 0,
                bitmap.getWidth() - min);
        int cropY = CommonUtils.coerceIn(cropTop, 0,
                bitmap.getHeight() - min);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, min, min);
        // Squares larger than 640 pixels are scaled to exactly 640x640 with filtering; smaller
        // squares keep their size.
        if (min > 640) {
            createBitmap = Bitmap.createScaledBitmap(createBitmap, 640, 640, true);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // Quality 100 JPEG; if compression throws, the stream is closed and the error is
            // rethrown.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                StreamUtils.closeFinally(byteArrayOutputStream, th);
            }
        }
        byteArrayOutputStream.close();
        return bytes;
    }

    public final void updateCropRect() {
        Bitmap bitmap = this.source;
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Both values are dp-to-pixel conversions rounded to the nearest pixel: at density 3,
        // padding is 30 and touch tolerance is 72.
        int padding = (int) (10 * this.density + 0.5f);
        int touchTolerance = (int) (24 * this.density + 0.5f);
        // The first pass uses 0 for the last two arguments and only lays out the image, so that
        // clipBounds holds its on-screen width.
        this.cropState.setCropParameters(
                getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight(), padding, touchTolerance, 0, 0);
        int imageWidth = this.cropState.clipBounds.width;
        // That width turns 200 bitmap pixels into view pixels: a 1080-pixel-wide bitmap shown 540
        // pixels wide gives ceil(0.5 * 200) = 100.
        int width = (int) (float) Math.ceil(
                (float) imageWidth / bitmap.getWidth() * 200.0f);
        if (width < 1) {
            width = 1;
        }
        CropOverlay cropOverlay = this.cropState;
        int cropViewWidth = getWidth();
        int height = getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The second pass repeats the layout with that value as both of the last two arguments.
        cropOverlay.setCropParameters(cropViewWidth, height, bitmapWidth, bitmapHeight,
                padding, touchTolerance, width, width);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = this.source;
        if (bitmap == null) {
            return;
        }
        IntBox imageRect = this.cropState.clipBounds;
        RectF rectF = new RectF(
                imageRect.left, imageRect.top,
                imageRect.left + imageRect.width, imageRect.top + imageRect.height);
        // A null source rectangle draws the whole bitmap, scaled into the clip bounds.
        canvas.drawBitmap(bitmap, null, rectF, this.bitmapPaint);
        FloatRect cropRect = this.cropState.cropRect;
        float cropLeft = cropRect.left;
        float cropTop = cropRect.top;
        float cropRight = cropRect.right;
        float cropBottom = cropRect.bottom;
        // Four dim strips cover the area around the crop rectangle. Full-width bands go above and
        // below it, and the left and right pieces are limited to its height so the corners are not
        // darkened twice.
        canvas.drawRect(rectF.left, rectF.top, rectF.right, cropTop, this.overlayPaint);
        canvas.drawRect(rectF.left, cropBottom, rectF.right, rectF.bottom, this.overlayPaint);
        canvas.drawRect(rectF.left, cropTop, cropLeft, cropBottom, this.overlayPaint);
        canvas.drawRect(cropRight, cropTop, rectF.right, cropBottom, this.overlayPaint);
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, this.borderPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.source == null) {
            return false;
        }
        // Masked actions 0, 1, 2 and 3 are down, up, move and cancel; up and cancel both end the
        // gesture with code 1.
        switch (event.getActionMasked()) {
            case 0:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops scrolling parents from taking over the drag once the finger is down.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                try {
                    this.cropState.handleTouch(0, event.getX(), event.getY());
                } catch (Exception exception) {
                    // Exceptions from handleTouch are rethrown unchecked because onTouchEvent
                    // cannot declare checked exceptions.
                    throw new IllegalStateException(exception);
                }
                break;
            case 1:
            case 3:
                try {
                    this.cropState.handleTouch(1, event.getX(), event.getY());
                } catch (Exception exception) {
                    throw new IllegalStateException(exception);
                }
                break;
            case 2:
                try {
                    this.cropState.handleTouch(2, event.getX(), event.getY());
                } catch (Exception exception) {
                    throw new IllegalStateException(exception);
                }
                break;
            default:
                // Other actions, such as extra pointers, are left unhandled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public final void setSource(Bitmap bitmap) {
        this.source = bitmap;
        updateCropRect();
    }
}
