package unnamed;

import android.app.NotificationChannel;
import android.media.AudioTrack;

public abstract class AudioUtils {
    public static NotificationChannel createInOutChannel() {
        // Importance 3 is IMPORTANCE_DEFAULT. NotificationChannel needs API 26.
        return new NotificationChannel("wero_inout", "Join / Leave", 3);
    }

    public static AudioTrack.Builder withLowLatency(AudioTrack.Builder builder) {
        // 1 is PERFORMANCE_MODE_LOW_LATENCY, available from API 26.
        return builder.setPerformanceMode(1);
    }

    public static void noOp() {
    }
}
