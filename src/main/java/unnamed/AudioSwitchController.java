/*
 * Holds audio session settings and a dedicated handler thread, and turns the settings into two
 * results. One is a SessionConfig snapshot, which applyConfig copies onto an AudioModule and its
 * focus helper. The other is a SpeakerRouting of device classes in priority order. The settings
 * are public fields read when each result is built, so changes take effect on the next snapshot or
 * routing build.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;

public final class AudioSwitchController {

    public final Context context;

    public final HandlerThread handlerThread;

    public final Handler handler;

    public boolean handleFocus;

    public boolean started;

    public boolean speakerFirst;

    public int audioMode;

    public int focusType;

    public int streamType;

    public int usageType;

    public int contentType;

    public boolean forceRouting;

    public boolean preferSpeaker;

    public AudioModule router;

    public AudioSwitchController(Context context) {
        // getClass throws NullPointerException for a null context before the thread is created.
        context.getClass();
        this.context = context;
        // Switching work runs on its own thread. It must be started before getLooper, because the
        // handler binds to that looper.
        HandlerThread handlerThread = new HandlerThread("LKAudioSwitchThread");
        handlerThread.start();
        this.handlerThread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        this.handleFocus = true;
        // Focus handling and the speaker preference are on by default.
        this.audioMode = AudioManager.MODE_IN_COMMUNICATION;
        this.focusType = AudioManager.AUDIOFOCUS_GAIN;
        this.usageType = AudioAttributes.USAGE_VOICE_COMMUNICATION;
        this.contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
        // streamType stays 0, and forceRouting and speakerFirst stay false, until callers change
        // them.
        this.preferSpeaker = true;
    }

    /**
     * Copies session settings onto the module and its focus helper. Nothing is validated here.
     */
    public static void applyConfig(AudioModule audioModule, SessionConfig sessionConfig) {
        // Only the focus, mode and forced-routing settings are copied; the device order is not.
        audioModule.handleFocus = sessionConfig.manageAudioFocus;
        audioModule.forceRouting = sessionConfig.forceHandleAudioRouting;
        AudioFocusHelper focusHelper = audioModule.focusHelper;
        focusHelper.audioMode = sessionConfig.audioMode;
        focusHelper.focusGainType = sessionConfig.focusMode;
        focusHelper.streamType = sessionConfig.audioStreamType;
        focusHelper.usage = sessionConfig.audioAttributeUsageType;
        focusHelper.contentType = sessionConfig.audioAttributeContentType;
    }

    public final SessionConfig currentConfig() {
        // The snapshot excludes speakerFirst and preferSpeaker, which only affect routing order.
        return new SessionConfig(this.handleFocus, this.audioMode, this.focusType, this.streamType, this.usageType, this.contentType, this.forceRouting);
    }

    // Device classes in order of routing priority.
    public final SpeakerRouting buildRouting() {
        List list;
        boolean preferSpeaker = this.preferSpeaker;
        // speakerFirst overrides preferSpeaker. Otherwise headsets always come first, and
        // preferSpeaker only decides whether speakerphone ranks above earpiece.
        if (this.speakerFirst) {
            Class[] order = new Class[4];
            order[0] = SpeakerphoneDevice.class;
            order[1] = BluetoothHeadsetDevice.class;
            order[2] = WiredHeadsetDevice.class;
            order[3] = EarpieceDevice.class;
            list = CollectionsKt.listOf(order);
        } else {
            // With no headset present, preferSpeaker alone decides between speakerphone and
            // earpiece.
            list = preferSpeaker ? CollectionsKt.listOf(new Class[]{BluetoothHeadsetDevice.class, WiredHeadsetDevice.class, SpeakerphoneDevice.class, EarpieceDevice.class}) : CollectionsKt.listOf(new Class[]{BluetoothHeadsetDevice.class, WiredHeadsetDevice.class, EarpieceDevice.class, SpeakerphoneDevice.class});
        }
        // A new list is built on every call, so it reflects the flags at that moment.
        return new SpeakerRouting(list);
    }
}
