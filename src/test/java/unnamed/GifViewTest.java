/*
 * Builds GifView from an asset index and checks its two outcomes: a known emoji GIF gives an
 * animated drawable that runs once the view is attached and updateAnimationState is called, while
 * an unknown index leaves both animatedDrawable and movie null. NATIVE graphics mode lets the
 * image really decode under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An emoji GIF asset plays while its view is shown; a missing one draws nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class GifViewTest {
    @Test
    public void emojiGifPlaysWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GifView view = new GifView(null, activity, 1, false);
        assertNotNull(view.animatedDrawable);
        // The view is attached before updateAnimationState, because it is the shown view that the
        // drawable is meant to run in.
        activity.setContentView(view);
        view.updateAnimationState();
        assertTrue(view.animatedDrawable.isRunning());
    }

    @Test
    public void missingAssetDrawsNothing() {
        // This activity is built but never set up, and the view is never attached, so construction
        // alone must leave both fields null.
        GifView view = new GifView(null, Robolectric.buildActivity(Activity.class).get(), 999, true);
        assertNull(view.animatedDrawable);
        assertNull(view.movie);
    }
}
