/*
 * Static colour math on packed ARGB ints: linear blending of two colours, relative luminance
 * through an sRGB-to-XYZ conversion, and alpha compositing of a foreground over a background.
 * calculateLuminance reuses a per-thread three-element buffer for the XYZ values, so calls on
 * different threads do not share it.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    /**
     * A ratio of 0 returns colorA's channels and 1 returns colorB's. Each channel is interpolated
     * and then truncated, so blending 0 and 255 at 0.5 gives 127.
     */
    public static int blendColors(float ratio, int colorA, int colorB) {
        float negRatio = 1.0f - ratio;
        float a = (float) Color.alpha(colorA) * negRatio + (float) Color.alpha(colorB) * ratio;
        float r = (float) Color.red(colorA) * negRatio + (float) Color.red(colorB) * ratio;
        float g = (float) Color.green(colorA) * negRatio + (float) Color.green(colorB) * ratio;
        float b = (float) Color.blue(colorA) * negRatio + (float) Color.blue(colorB) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static double calculateLuminance(int color) {
        ThreadLocal<double[]> xyzL = xyzCache;
        double[] xyz = xyzL.get();
        if (xyz == null) {
            xyz = new double[3];
            xyzL.set(xyz);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (xyz.length != 3) {
            CommonUtils.failIllegalArgumentMessage("outXyz must have a length of 3.");
            return 0.0;
        }
        // Linearises each sRGB channel: red 255 gives 1.0, while red 10 falls below the threshold
        // and gives about 0.003.
        double sr = (double) r / 255.0;
        if (sr < 0.04045) {
            sr /= 12.92;
        } else {
            sr = Math.pow((sr + 0.055) / 1.055, 2.4);
        }
        double sg = (double) g / 255.0;
        if (sg < 0.04045) {
            sg /= 12.92;
        } else {
            sg = Math.pow((sg + 0.055) / 1.055, 2.4);
        }
        double sb = (double) b / 255.0;
        if (sb < 0.04045) {
            sb /= 12.92;
        } else {
            sb = Math.pow((sb + 0.055) / 1.055, 2.4);
        }
        xyz[0] = (sr * 0.4124 + sg * 0.3576 + sb * 0.1805) * 100.0;
        xyz[1] = (sr * 0.2126 + sg * 0.7152 + sb * 0.0722) * 100.0;
        xyz[2] = (sr * 0.0193 + sg * 0.1192 + sb * 0.9505) * 100.0;
        // Only Y is returned, scaled back to 0..1, so white gives 1.0 and black 0.0; X and Z are
        // left in the buffer.
        return xyz[1] / 100.0;
    }

    public static int compositeColors(int fg, int bg) {
        int bga = 0xFF & (bg >> 24);
        int fga = 0xFF & (fg >> 24);
        // Combined alpha follows the over rule: an opaque layer gives 255, and two layers of alpha
        // 128 give 255 - 127*127/255 = 192.
        int alpha = 255 - ((255 - fga) * (255 - bga) / 255);
        int red = compositeComponent(0xFF & (fg >> 16), fga, 0xFF & (bg >> 16), bga, alpha);
        int green = compositeComponent(0xFF & (fg >> 8), fga, 0xFF & (bg >> 8), bga, alpha);
        int blue = compositeComponent(fg & 0xFF, fga, bg & 0xFF, bga, alpha);
        return Color.argb(alpha, red, green, blue);
    }

    public static int compositeComponent(int fgColor, int fgAlpha, int bgColor, int bgAlpha, int alpha) {
        // A combined alpha of zero returns 0, which avoids dividing by zero.
        if (alpha == 0) return 0;
        return ((255 * fgColor * fgAlpha) + (bgColor * bgAlpha * (255 - fgAlpha))) / (alpha * 255);
    }
}
