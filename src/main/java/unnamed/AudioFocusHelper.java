/*
 * Holds the context, audio manager and focus-change listener used for audio focus, plus mutable
 * playback settings. These settings start as the music stream, transient focus gain, music content
 * type and media usage. The constructor only stores its inputs and sets these defaults;
 * summaryProvider is accepted but not kept.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusHelper {

    public final Context context;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;

    public int audioMode;
    public int streamType;
    public int focusGainType;
    public int contentType;
    public int usage;

    public boolean resumeOnFocusGain;
    public boolean delayedPlayback;
    public int focusLossType;

    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context, ListSummaryProvider summaryProvider,
                            AudioManager audioManager,
                            AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        // getClass() acts as a null check, so a null context or listener throws
        // NullPointerException before any field is assigned.
        context.getClass();
        focusChangeListener.getClass();
        this.context = context;
        this.audioManager = audioManager;
        this.focusChangeListener = focusChangeListener;

        streamType = AudioManager.STREAM_MUSIC;
        focusGainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
        usage = AudioAttributes.USAGE_MEDIA;
    }
}
