/*
 * Function2 whose behaviour is chosen by kind: kind 1 handles a size update for the camera
 * overlay, and any other kind applies the enabled styling. Both paths return Unit.INSTANCE.
 */
package unnamed;

import android.view.View;

/**
 * Kind 0 gives the social input the look of the switch: invoke(enabled, animate). Kind 1 relays
 * out the remote camera panel when its video size changes: invoke(width, height).
 */
public final class ViewBindingAction implements Function2 {
    public final Object view;
    public final Object second;
    public final int kind;

    public ViewBindingAction(Object view, Object second, int kind) {
        this.view = view;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 1) {
            // view and second are untyped, and their casts depend on kind, so a mismatched pair
            // throws ClassCastException.
            CameraOverlayController controller = (CameraOverlayController) view;
            // A panel that was closed meanwhile is left alone. A square frame lays out as
            // landscape, as the announced size does.
            if (controller.remoteCameraPanel == second) {
                // Example: 720 by 1280 gives portrait true, while 1280 by 720 or 1000 by 1000
                // gives false.
                controller.portrait = ((Integer) p2) > ((Integer) p1);
                controller.layoutRemoteCamera();
            }
            return Unit.INSTANCE;
        }
        // Every kind other than 1 reaches this branch, not only 0.
        boolean enabled = (Boolean) p1;
        View input = (View) view;
        View frame = (View) second;
        input.setEnabled(enabled);
        // Only the frame's alpha changes. The input itself is just enabled or disabled.
        float alpha = enabled ? 1.0f : 0.5f;
        if ((Boolean) p2) {
            // The fade runs from the frame's current alpha over 200 ms. A ViewPropertyAnimator
            // starts on its own without a start call.
            frame.animate().alpha(alpha).setDuration(200L);
        } else {
            frame.setAlpha(alpha);
        }
        return Unit.INSTANCE;
    }
}
