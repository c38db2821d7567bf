package unnamed;

import android.media.AudioManager;

/**
 * Audio focus listener of the routers; nothing reacts to a focus change.
 */
public final class AudioStateTracker implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public AudioStateTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
