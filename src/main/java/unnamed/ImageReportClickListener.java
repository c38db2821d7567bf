/*
 * On click it asks the panel to confirm reporting the photo for the stored message and user,
 * always with the type string IMG, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

// Report button of the full-screen chat image.
public final class ImageReportClickListener implements View.OnClickListener {
    public final RoomPanel panel;
    public final JSONObject message;
    public final JSONObject user;
    public final int kind;

    public ImageReportClickListener(RoomPanel panel, JSONObject message, JSONObject user, int kind) {
        this.panel = panel;
        this.message = message;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.panel.confirmReportPhoto(this.message, this.user, "IMG");
    }
}
