/*
 * Focus changes leave routing, mode and devices untouched for every kind, because the callback
 * body is empty.
 */
package unnamed;

import android.media.AudioManager;

/**
 * Audio focus listener of the routers; nothing reacts to a focus change.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public AudioFocusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
