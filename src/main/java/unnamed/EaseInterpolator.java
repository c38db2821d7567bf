/*
 * Maps animation progress through one of two curves: easeType 0 is a quintic ease-out, 1 +
 * (t-1)^5, and any other value is t^0.7.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class EaseInterpolator implements TimeInterpolator {
    public final int easeType;

    public EaseInterpolator(int easeType) {
        this.easeType = easeType;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (easeType) {
            case 0:
                float shifted = input - 1.0F;
                // Example: t=0.5 gives 1 - 0.03125 = 0.96875; t=0 gives 0 and t=1 gives 1.
                return (float)1 + shifted * shifted * shifted * shifted * shifted;
            default:
                // Example: t=0.5 gives about 0.616, and t=1 gives 1.
                return (float) Math.pow(input, 0.7);
        }
    }
}
