/*
 * Posts the action, wrapped in a FrameTask, as a Choreographer callback for the next frame.
 */
package unnamed;

import android.view.Choreographer;

public abstract class ChoreographerUtils {
    public static void postFrame(Runnable action) {
        Choreographer.getInstance().postFrameCallback(new FrameTask(0, action));
    }
}
