/*
 * Forwards focus changes of one platform view, identified by viewId, to the controller held in
 * owner, which is cast according to kind. Kind 0 means PlatformViewsController, and any other kind
 * means HostedViewController. Both branches run the same logic against that controller's channel
 * and text input plugin.
 */
package unnamed;

import android.view.View;

/**
 * Odak kazanımını "viewFocused" çağrısıyla bildirir; odak kaybında metin girişi istemcisini bırakır.
 */
public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final PlatformViewHost owner;
    public final int viewId;
    public final int kind;

    public FocusChangeForwarder(PlatformViewHost owner, int viewId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewId = viewId;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The fields are copied into locals before the switch. Each branch casts owner itself, so
        // a kind that does not match the owner's type throws ClassCastException.
        int kind = this.kind;
        int viewId = this.viewId;
        PlatformViewHost owner = this.owner;
        switch (kind) {
            case 0: {
                io.flutter.plugin.platform.PlatformViewsController controller = (io.flutter.plugin.platform.PlatformViewsController) owner;
                if (hasFocus) {
                    MethodChannel methodChannel = (MethodChannel) controller.platformViewsChannel.channel;
                    // The channel may be null, and in that case a focus gain is not reported at
                    // all.
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("viewFocused", viewId, null);
                    }
                    return;
                } else {
                    io.flutter.plugin.editing.TextInputPlugin inputPlugin = controller.textInputPlugin;
                    // With no text input plugin there is no client to release, so a focus loss
                    // then does nothing.
                    if (inputPlugin != null) {
                        inputPlugin.clearPlatformViewClient(viewId);
                    }
                    return;
                }
            }
            default:
                HostedViewController controller = (HostedViewController) owner;
                if (hasFocus) {
                    MethodChannel methodChannel = (MethodChannel) controller.platformViewsChannel.channel;
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("viewFocused", viewId, null);
                    }
                    return;
                } else {
                    io.flutter.plugin.editing.TextInputPlugin inputPlugin = controller.textInputPlugin;
                    if (inputPlugin != null) {
                        inputPlugin.clearPlatformViewClient(viewId);
                    }
                    return;
                }
        }
    }
}
