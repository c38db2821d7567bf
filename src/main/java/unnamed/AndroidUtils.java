/*
 * Static helpers for platform calls: forcing software bitmap allocation in an image decoder,
 * building a recents task description, and reading the display size.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.graphics.ImageDecoder;

public abstract class AndroidUtils {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static ActivityManager.TaskDescription createTaskDescription(int i, String str) {
        // The icon resource is 0, and i becomes the primary color.
        return new ActivityManager.TaskDescription(str, 0, i);
    }

    // The display size in pixels.
    public static Rect getBounds(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
