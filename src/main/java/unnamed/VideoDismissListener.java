/*
 * Stops a dialog's video when the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.VideoView;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final VideoView videoView;

    public VideoDismissListener(RoomPanel roomPanel, VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        VideoView videoView = this.videoView;
        // Any Throwable from stopPlayback is swallowed, so dismissal carries on regardless.
        try {
            videoView.stopPlayback();
        } catch (Throwable ignored) {
        }
    }
}
