/*
 * Holds the VideoView. When the MediaPlayer reports it is prepared, start is called on the view,
 * not on the passed player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

/** Starts the web-cam stream once it is ready to play. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.videoView.start();
    }
}
