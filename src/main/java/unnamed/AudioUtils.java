/*
 * Creates three notification channels at low, default and high importance, and turns on
 * low-latency mode for an AudioTrack builder. All of them use API 26 calls, so callers must check
 * the SDK level first.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioTrack;

public abstract class AudioUtils {
    /**
     * Default importance lets this channel play sound, unlike the low-importance room channel.
     */
    public static NotificationChannel createInOutChannel() {
        // NotificationChannel needs API 26.
        return new NotificationChannel("wero_inout", "Join / Leave", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createPrimaryChannel() {
        // The ongoing room notification, shown without sound.
        return new NotificationChannel("wero_room", "Room", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSecondaryChannel() {
        // Private messages and mentions.
        return new NotificationChannel("wero_pm", "Private messages", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Returns the same builder, so the call can sit inside a builder chain.
     */
    public static AudioTrack.Builder withLowLatency(AudioTrack.Builder builder) {
        // Available from API 26.
        return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }
}
