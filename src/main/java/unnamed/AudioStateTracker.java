package unnamed;

import android.media.AudioManager;

/**
 * Audio focus listener of the routers. It only keeps the last change; nothing reacts to it.
 */
public final class AudioStateTracker implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public int lastFocusChange;

    public AudioStateTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.lastFocusChange = focusChange;
    }
}
