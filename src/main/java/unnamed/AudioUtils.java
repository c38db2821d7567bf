package unnamed;

import android.app.NotificationChannel;
import android.media.AudioTrack;

public abstract class AudioUtils {
    public static NotificationChannel createInOutChannel() {
        // Importance 3 is IMPORTANCE_DEFAULT. NotificationChannel needs API 26.
        return new NotificationChannel("wero_inout", "Join / Leave", 3);
    }

    public static NotificationChannel createPrimaryChannel() {
        // The ongoing room notification. Importance 2 is IMPORTANCE_LOW: shown without sound.
        return new NotificationChannel("wero_room", "Room", 2);
    }

    public static NotificationChannel createSecondaryChannel() {
        // Private messages and mentions. Importance 4 is IMPORTANCE_HIGH.
        return new NotificationChannel("wero_pm", "Private messages", 4);
    }

    public static AudioTrack.Builder withLowLatency(AudioTrack.Builder builder) {
        // 1 is PERFORMANCE_MODE_LOW_LATENCY, available from API 26.
        return builder.setPerformanceMode(1);
    }

    public static void noOp() {
    }
}
