/*
 * One click handler whose kind picks the action; owner and argument are cast to match that kind.
 * Camera actions go out as named signaling messages, each with a map of arguments.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 1 opens a photo of the profile viewer; 5 answers an incoming camera request ("accept", "reject",
 * "ignore"); 4 removes a watcher of my camera.
 */
public final class ArgumentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ArgumentClickListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ((DialogFactory) this.owner).openAlbumPhoto.invoke(this.arg);
                return;
            case 5: {
                CameraOverlayController camera = (CameraOverlayController) this.owner;
                Map args = new HashMap();
                // The request id is read from the requester label's tag, so the label must hold it
                // as a String before these buttons are used.
                args.put("requestId", (String) camera.findViewByName("lblcamrequester").getTag());
                args.put("response", this.arg);
                // The reply goes to an ActionCallback bound to this controller. The watcher
                // removal below passes no callback.
                camera.signaling.send("answerCameraRequest", args, new ActionCallback(camera, 0));
                return;
            }
            // Every kind other than 1 and 5 lands here and expects a JSONObject whose id names the
            // watcher.
            default: {
                CameraOverlayController camera = (CameraOverlayController) this.owner;
                Map args = new HashMap();
                args.put("targetUserId", ((JSONObject) this.arg).optString("id"));
                camera.signaling.send("removeCameraWatcher", args, null);
                return;
            }
        }
    }
}
