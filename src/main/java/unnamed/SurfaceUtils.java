/*
 * Static wrappers around Android graphics calls. They build bottom-only insets and a
 * WindowInsets.Builder, and create ImageReaders with a fixed format, buffer count and GPU usage.
 * The transaction helpers only queue visibility or layer changes; these take effect when the
 * caller applies the transaction.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class SurfaceUtils {
    public static android.graphics.Insets bottomInsets(int x) {
        return android.graphics.Insets.of(0, 0, 0, x);
    }

    public static ImageReader createImageReader(int width, int height) {
        // RGBA_8888 with at most 3 images, whose buffers the GPU can sample and also render into
        // as color targets.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static android.view.WindowInsets.Builder windowInsetsBuilder(WindowInsets insets) {
        return new android.view.WindowInsets.Builder(insets);
    }

    public static void noop() {}

    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, false);
    }

    public static ImageReader createPrivateImageReader(int width, int height) {
        // PRIVATE leaves the buffer layout to the device; at most 7 images, for GPU sampling only.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void setSurfaceLayer(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        // Fixed z-order of 1000 among the surface's siblings.
        transaction.setLayer(surfaceControl, 1000);
    }

    public static ImageReader createSurfaceImageReader(int width, int height) {
        // Same as createPrivateImageReader, but with at most 4 images.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }
}
