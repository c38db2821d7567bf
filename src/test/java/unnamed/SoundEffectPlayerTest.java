/*
 * Checks SoundEffectPlayer under Robolectric by reading its pools and sample map directly and
 * counting what each SoundPool shadow records as played. Each test builds a player, then calls
 * finishLoading so the pools' load listeners hear that every sample has loaded, because a play
 * asked for before that records nothing. The tests cover which pool each effect uses, a two-second
 * limit shared by message sounds, a 300 ms vibration while the activity is paused, unregistering
 * from lifecycle callbacks once the activity is destroyed, and the disable-sound preference that a
 * forced play still overrides.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.SoundPool;
import android.os.Vibrator;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class SoundEffectPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Robolectric does not decode the mp3 files, so each pool's load listener is told here that
    // every sample it was given has loaded.
    private static void finishLoading(SoundEffectPlayer player) {
        // Each soundIds value pairs the pool holding a sample with that sample's id, so the
        // listener is told about the same id the pool was given.
        for (Object value : player.soundIds.values()) {
            ValuePair pair = (ValuePair) value;
            SoundPool pool = (SoundPool) pair.first;
            // SoundPool has no getter for its load listener, so it is read from the shadow's field
            // by reflection; status 0 reports a successful load.
            SoundPool.OnLoadCompleteListener listener = ReflectionHelpers.getField(shadowOf(pool), "listener");
            listener.onLoadComplete(pool, ((Number) pair.second).intValue(), 0);
        }
    }

    private static int plays(SoundPool pool) {
        // The shadow appends every play call to playedSounds, so the size is the number of plays
        // on that pool since the test began.
        List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return played.size();
    }

    @Test
    public void loadsTheEightEffectsAndPlaysEachOnceItHasLoaded() throws Exception {
        SoundEffectPlayer player = new SoundEffectPlayer(app, null, null);
        assertEquals(8, player.soundIds.size());
        assertSame(player.lowLatencyPool, ((ValuePair) player.soundIds.get("add")).first);
        assertSame(player.mainPool, ((ValuePair) player.soundIds.get("door")).first);

        player.playSound("talk", false);
        assertEquals(0, plays(player.mainPool));

        finishLoading(player);
        player.playSound("talk", false);
        player.playSound("add", false);
        // One play on each pool: the talk asked for before loading was dropped, not replayed after
        // finishLoading, and talk goes to mainPool while add goes to lowLatencyPool.
        assertEquals(1, plays(player.mainPool));
        assertEquals(1, plays(player.lowLatencyPool));
    }

    @Test
    public void messageSoundsPlayOncePerTwoSecondsAndVibrateInTheBackground() throws Exception {
        // setup() takes the activity to resumed; it is handed to the player and then paused, so
        // the sounds below play while it is not in the foreground.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        SoundEffectPlayer player = new SoundEffectPlayer(app, screen.get(), null);
        finishLoading(player);
        screen.pause();

        player.playSound("im", false);
        player.playSound("mention", false);
        // im and mention share one limit: two calls in a row leave a single play on mainPool.
        assertEquals(1, plays(player.mainPool));
        // The vibrator shadow reports the length of the last vibration, 300 ms here.
        assertEquals(300, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());

        // Moving the shadow clock on by two seconds lets the next message sound through, giving a
        // second play on mainPool.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        player.playSound("mention", false);
        assertEquals(2, plays(player.mainPool));

        // Once the activity is destroyed the player no longer follows the app's activities.
        screen.destroy();
        // Application keeps registered lifecycle callbacks in this private list, read by
        // reflection since it has no public getter.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertFalse(callbacks.contains(player));
    }

    @Test
    public void disableSoundSilencesEffectsUnlessForced() throws Exception {
        // The flag sits in Flutter's shared-preferences file under the flutter. prefix that the
        // shared_preferences plugin adds; commit() writes it before the player is built.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putBoolean("flutter.wero.disableSound", true).commit();
        SoundEffectPlayer player = new SoundEffectPlayer(app, null, null);
        finishLoading(player);

        player.playSound("bump", false);
        assertEquals(0, plays(player.mainPool));
        player.playSound("bump", true);
        assertEquals(1, plays(player.mainPool));
    }
}
