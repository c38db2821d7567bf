/*
 * Supplies one of two values chosen by kind. Kind 1 reads the layout JSON asset through the camera
 * container's context and returns it parsed as a JSONObject. Any other kind, not just 0, sends a
 * reportCamera request for the watched user over the camera's signaling and returns Unit without
 * waiting for the reply. Nothing is cached, so every getValue call repeats the work.
 */
package unnamed;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Kind 1: the camera overlay's layout tree (asset camera_ui.json). Kind 0: report the watched camera.
public final class SnapshotOrLayoutTask implements ValueSupplier {
    public static final String LAYOUT_ASSET = "flutter_assets/assets/wero_runtime/camera_ui/camera_ui.json";
    public final CameraOverlayController camera;
    public final int kind;

    public SnapshotOrLayoutTask(CameraOverlayController camera, int kind) {
        this.camera = camera;
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        CameraOverlayController camera = this.camera;
        if (this.kind == 1) {
            try (InputStream in = camera.container.getContext().getAssets().open(LAYOUT_ASSET)) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // A missing asset, a read error or malformed JSON all surface as the
                // IllegalStateException below, with the original as its cause.
                return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("camera layout unavailable", e);
            }
        }
        Map args = new HashMap();
        args.put("targetUserId", camera.targetUserId);
        camera.signaling.send("reportCamera", args, new ActionCallback(camera, 2));
        return Unit.INSTANCE;
    }
}
