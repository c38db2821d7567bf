/*
 * Static helpers that throw standard exceptions with fixed messages, compare values with null
 * handling, clamp values, format identity hashes, step a regex matcher and map Android audio
 * devices to the routing device types.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.util.Log;
import java.util.regex.Matcher;

/**
 * Static home of the equality, lateinit, failure, coercion and regex helpers; ArrayUtils and
 * SetUtils extend it.
 */
public abstract class CommonUtils {
    // Held in a reusable continuation's slot while a suspension claims it.
    public static final Symbol NONE = new Symbol("REUSABLE_CLAIMED", 3);

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal; a null and a non-null value are not.
        return a == null ? b == null : a.equals(b);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void failIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void failIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Logs only; the caller carries on.
     */
    public static void warn(String message) {
        Log.w("wero", message);
    }

    /**
     * An empty range (min above max) throws IllegalArgumentException.
     */
    public static int coerceIn(int value, int min, int max) {
        // Equal min and max are allowed, and the result is then always that value.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0.
        return value < min ? min : value > max ? max : value;
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        // A NaN value is returned as it is, because both comparisons with NaN are false.
        return value < min ? min : value > max ? max : value;
    }

    public static String hexIdentity(Object o) {
        // The identity hash in hex, such as 1b6d3586; it ignores any equals or hashCode override.
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static void checkIndex(int toIndex, int size) {
        // toIndex equal to size is allowed, as an exclusive end.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static RegexMatchResult findNext(Matcher matcher, int from, CharSequence input) {
        // Returns null once no match starts at or after from; find(from) resets the matcher before
        // searching.
        return matcher.find(from) ? new RegexMatchResult(matcher, input) : null;
    }

    // The routing device for a system audio device, or null for a kind the routers do not use.
    public static AudioDevice toAudioDevice(AudioDeviceInfo info) {
        // Wired headsets, wired headphones and USB headsets share one device type; Bluetooth SCO
        // and BLE headsets both become a Bluetooth device named by the product name.
        switch (info.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return new EarpieceDevice();
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return new SpeakerphoneDevice();
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return new WiredHeadsetDevice();
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLE_HEADSET:
                // String.valueOf turns a null product name into the text null instead of failing.
                return new BluetoothHeadsetDevice(String.valueOf(info.getProductName()));
            default:
                // Callers must handle null for every other device type.
                return null;
        }
    }
}
