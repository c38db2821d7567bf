/*
 * Checks delayed UI work against the main looper's clock: a video view's first-frame callback, a
 * shimmer sweep started by a posted task, and the end actions DelayedTask runs for a view, a
 * dialog and a button. Posted work stays queued until idle advances the clock, so each test
 * asserts just before and just after a task falls due.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DelayedTaskTest {
    /**
     * Robolectric makes a new instance per test method, so each test gets its own activity,
     * already set up, and attaches its view with setContentView.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, MILLISECONDS);
    }

    // The remote camera view reports its first frame once, on the view's thread.
    @Test
    public void firstFrameIsReportedOnce() {
        VideoTextureView view = new VideoTextureView(activity);
        activity.setContentView(view);
        // A one-element array lets the lambda count calls while the captured variable stays
        // effectively final.
        int[] calls = {0};
        view.setFirstFrame(() -> ++calls[0]);
        view.onFrame(new VideoFrame(JavaI420Buffer.allocate(640, 480), 0, 0L));
        view.onFrame(new VideoFrame(JavaI420Buffer.allocate(640, 480), 0, 0L));
        // Still zero after two frames: onFrame posts the report and does not call it inline.
        assertEquals(0, calls[0]);
        idle(0);
        // One call for two frames: the second frame posts no further report.
        assertEquals(1, calls[0]);
    }

    // The profile avatar's shimmer starts 560 ms after it is posted, sweeps once and then draws
    // nothing.
    @Test
    public void shimmerSweepsOnceThenStops() {
        ShimmerView shimmer = new ShimmerView(activity);
        activity.setContentView(shimmer);
        shimmer.postDelayed(shimmer.invalidateTask, 560L);
        // One millisecond short of the 560 ms delay, the task has not run, so no animator exists
        // yet.
        idle(559);
        assertNull(shimmer.animator);
        // Idling the looper drives the whole sweep.
        idle(1);
        // A fraction of 1 with the animator stopped shows the sweep ran to its end in this single
        // idle.
        assertEquals(1f, shimmer.animator.getAnimatedFraction(), 0f);
        assertFalse(shimmer.animator.isRunning());
        assertEquals(-1f, shimmer.progress, 0f);
    }

    // The shaken error row comes back to rest, the faded dialog closes and the comment button is
    // enabled again 2 s after posting.
    @Test
    public void endActionsRestoreTheirTargets() {
        View row = new View(activity);
        row.setTranslationX(36f);
        // run() is called directly, so the row is back at rest with no looper step.
        new DelayedTask(16, row).run();
        assertEquals(0f, row.getTranslationX(), 0f);

        Dialog dialog = new Dialog(activity);
        dialog.show();
        new DelayedTask(21, dialog).run();
        assertFalse(dialog.isShowing());

        Button button = new Button(activity);
        activity.setContentView(button);
        button.setEnabled(false);
        button.postDelayed(new DelayedTask(22, button), 2000L);
        // At 1999 ms the button is still disabled; the last millisecond of the 2000 ms delay turns
        // it on.
        idle(1999);
        assertFalse(button.isEnabled());
        idle(1);
        assertTrue(button.isEnabled());
    }
}
