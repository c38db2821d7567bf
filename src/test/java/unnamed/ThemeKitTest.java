/*
 * Checks DialogTheme sizing, SwitchView state changes and GradientProgressView clamping on a
 * Robolectric screen fixed at 360 by 640 dp at xxhdpi. One theme built from the application
 * context serves every test, and settle() runs the main looper 600 ms ahead so that view
 * animations have ended before progress is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeKitTest {
    private final DialogTheme theme = new DialogTheme(RuntimeEnvironment.getApplication(), false, 0xff336699, null);

    private static void settle() {
        // If an animation ran longer than 600 ms, progress would still sit between its start and
        // end values when the assertions read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void sizesScaleFromA720PixelWideScreen() {
        // xxhdpi at 360 dp is 1080 px wide: one unit is 1.5 px, rounded to the nearest pixel.
        assertEquals(36, theme.scaleDimension(24));
        // 2 units times 1.5 is exactly 3 px, so no rounding is involved.
        assertEquals(3, theme.scaleDimension(2));
        SwitchView sw = new SwitchView(theme);
        sw.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        // The 10 px EXACTLY specs do not shrink the switch: it measures 144 by 81 px, which at 1.5
        // px a unit is 96 by 54 units.
        assertEquals(144, sw.getMeasuredWidth());
        assertEquals(81, sw.getMeasuredHeight());
    }

    @Test
    public void switchReportsOnlyRealChangesAndClicksToggleWithAnimation() {
        SwitchView sw = new SwitchView(theme);
        List<Object> heard = new ArrayList<>();
        sw.setOnChange(value -> heard.add(value));

        sw.setCheckedAnimated(true, false);
        assertTrue(sw.getChecked());
        // With false as the second argument the knob is at 1.0 at once, with no looper time run.
        assertEquals(1.0f, sw.progress, 0.0f);
        sw.setCheckedAnimated(true, true);
        // The repeat call with an unchanged state adds nothing; the one entry is the TRUE from the
        // first call, which did change the state.
        assertEquals(1, heard.size());

        sw.performClick();
        // The new state and the callback come at once; the knob follows over the animation.
        assertFalse(sw.getChecked());
        assertEquals(List.of(Boolean.TRUE, Boolean.FALSE), heard);
        settle();
        assertEquals(0.0f, sw.progress, 0.0f);
    }

    @Test
    public void progressIsClampedToTheBar() {
        GradientProgressView bar = new GradientProgressView(RuntimeEnvironment.getApplication(), theme);
        // Targets above 1 and below 0 settle at 1.0 and 0.0, so they are clamped to the bar rather
        // than rejected.
        bar.animateProgress(1.4f);
        settle();
        assertEquals(1.0f, bar.progress, 0.0f);
        bar.animateProgress(-0.5f);
        settle();
        assertEquals(0.0f, bar.progress, 0.0f);
    }
}
