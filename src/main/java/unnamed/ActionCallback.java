/*
 * Handles replies and values delivered to one CameraOverlayController, and mode fixes the branch
 * at construction. A reply map counts as successful only when its "ok" entry equals Boolean.TRUE,
 * so a missing or non-boolean entry takes the failure path. The branches change the owner's views
 * by name and its camera fields directly, so they must run on the thread that owns those views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * mode picks which camera-session callback this instance runs. Each branch returns
 * Unit.INSTANCE.
 */
public final class ActionCallback implements Function1 {
    public final int mode;
    public final CameraOverlayController owner;

    public ActionCallback(CameraOverlayController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        CameraOverlayController cameraSession = this.owner;
        switch (i) {
            case 0:
                Map map = (Map) obj;
                // On success the camera request panel is hidden; on failure it is left as it was.
                if (CommonUtils.areEqual(map.get("ok"), Boolean.TRUE)) {
                    FrameLayout view = (FrameLayout) cameraSession.findViewByName("pnlcamrequest");
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 1:
                int value = (Integer) obj;
                // Stores the raw integer in the owner's frame processor without any range check.
                cameraSession.frameProcessor.value = value;
                return Unit.INSTANCE;
            case 2:
                Map reportReply = (Map) obj;
                if (CommonUtils.areEqual(reportReply.get("ok"), Boolean.TRUE)) {
                    // Only a successful reply shows localized message 419; a failed reply shows
                    // nothing.
                    cameraSession.messageDialog.invoke((String) cameraSession.localizer.invoke(419));
                }
                return Unit.INSTANCE;
            case 3:
                int intValue = ((Integer) obj).intValue();
                // A value of 1 flips scale between 1.0 and 1.5 and re-lays out the remote view.
                // Any other value passes localized text 418 and a new SnapshotOrLayoutTask to the
                // owner's permissions function.
                if (intValue == 1) {
                    cameraSession.scale = cameraSession.scale == 1.0f ? 1.5f : 1.0f;
                    cameraSession.layoutRemoteCamera();
                } else {
                    cameraSession.permissions.invoke(
                            (String) cameraSession.localizer.invoke(418),
                            new SnapshotOrLayoutTask(cameraSession, 0));
                }
                return Unit.INSTANCE;
            default:
                Map startReply = (Map) obj;
                // The starting flag is cleared before the panel check, so it resets even when the
                // local panel is gone.
                cameraSession.cameraStarting = false;
                if (cameraSession.localPanel != null) {
                    Button startButton = (Button) cameraSession.findViewByName("initdevice");
                    startButton.setEnabled(true);
                    // The paused check comes first, so a successful start while paused re-pauses
                    // the camera and leaves the start button's visibility unchanged.
                    if (CommonUtils.areEqual(startReply.get("ok"), Boolean.TRUE)
                            && cameraSession.wasPaused) {
                        cameraSession.pauseCamera(true);
                    } else if (CommonUtils.areEqual(startReply.get("ok"), Boolean.TRUE)) {
                        ((Button) cameraSession.findViewByName("initdevice"))
                                .setVisibility(View.GONE);
                        ((FrameLayout) cameraSession.findViewByName("pnlcampaused"))
                                .setVisibility(View.GONE);
                    } else {
                        ((Button) cameraSession.findViewByName("initdevice"))
                                .setVisibility(View.VISIBLE);
                        // On failure the start button stays visible and localized message 406 is
                        // shown.
                        cameraSession.messageDialog.invoke(
                                (String) cameraSession.localizer.invoke(406));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
