/*
 * A MediaPlayer error posts an ActionTask with code 14, carrying the owning panel and the dialog,
 * onto the panel's mainHandler, and the listener returns true so the player treats the error as
 * handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final AlertDialog dialog;
    public final RoomPanel owner;

    public MediaErrorListener(RoomPanel roomPanel, AlertDialog alertDialog) {
        this.owner = roomPanel;
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        RoomPanel roomPanel = this.owner;
        roomPanel.mainHandler.post(new ActionTask(14, roomPanel, this.dialog));
        return true;
    }
}
