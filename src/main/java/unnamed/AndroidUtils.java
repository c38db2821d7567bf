package unnamed;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;

public abstract class AndroidUtils {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE, so decoded bitmaps stay in ordinary
        // memory.
        imageDecoder.setAllocator(1);
    }

    public static ActivityManager.TaskDescription createTaskDescription(int i, String str) {
        return new ActivityManager.TaskDescription(str, 0, i);
    }
}
