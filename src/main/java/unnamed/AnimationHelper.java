/*
 * Static wrappers that forward to platform setters: two turn off fallback line spacing on a text
 * view, and one makes an animated image drawable repeat forever instead of stopping after its set
 * count.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.widget.TextView;

public abstract class AnimationHelper {
    public static void clearFallbackLineSpacing(MarqueeTextView marqueeTextView) {
        marqueeTextView.setFallbackLineSpacing(false);
    }

    public static void clearStaticLayoutFallbackLineSpacing(TextView inputField) {
        inputField.setFallbackLineSpacing(false);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }
}
