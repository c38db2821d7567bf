/*
 * Decodes image bytes into a Bitmap through the base decoder and mirrors the result horizontally
 * when imageInfo.mirrored is set. In mode 0, a null result from the base decoder triggers a
 * fallback. The buffer's remaining bytes are copied, decoded by BitmapFactory as ARGB_8888,
 * rotated by imageInfo.rotation, then mirrored. Each intermediate bitmap is recycled once a
 * transformed copy replaces it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BitmapDecoder
extends BaseDecoder {
    /**
     * 0 enables the BitmapFactory fallback; any other value only mirrors whatever the base decoder
     * returns, including null.
     */
    public final int mode;

    public BitmapDecoder(DecoderConfig decoderConfig, int n) {
        super(15, decoderConfig);
        this.mode = n;
    }

    @Override
    public final Bitmap decode(ByteBuffer buffer, ImageInfo imageInfo) {
        switch (this.mode) {
            default: {
                return adjustBitmap(super.decode(buffer, imageInfo), imageInfo.mirrored);
            }
            case 0: {
                Bitmap bitmap = super.decode(buffer, imageInfo);
                if (bitmap == null) {
                    // Fall back to decoding the raw bytes ourselves
                    int remaining = buffer.remaining();
                    byte[] bytes = new byte[remaining];
                    // get moves the position to the limit; the rewind after it sets the position
                    // to zero, not to where reading began.
                    buffer.get(bytes);
                    ((Buffer)buffer).rewind();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining, options);
                    // Bytes that do not decode give null, which adjustBitmap passes on.
                    if (decoded != null && imageInfo.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(imageInfo.rotation);
                        // With filtering on, a 400x300 image rotated by 90 becomes 300x400; the
                        // unrotated source is then recycled.
                        Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                        decoded.recycle();
                        bitmap = adjustBitmap(rotated, imageInfo.mirrored);
                    } else {
                        bitmap = adjustBitmap(decoded, imageInfo.mirrored);
                    }
                }
                return bitmap;
            }
        }
    }

    /**
     * Mirrors bitmap horizontally when mirrored is set; the source is recycled once copied.
     */
    private static Bitmap adjustBitmap(Bitmap bitmap, boolean mirrored) {
        if (bitmap == null || !mirrored) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source itself, so the source is recycled only when a
        // distinct copy was made.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
