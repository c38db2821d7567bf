/*
 * Holds the context, callbacks and loaders needed to build a room dialog, plus the dialog and its
 * container once they exist. stateHolder wraps a SwitchSupplier with selector 2 bound to this
 * host, and getDialogState reads it as a DialogTheme. attachDialogView depends on an order of
 * calls: both dialog and container must be set, and the callback passed to fetchAlbum does the
 * attaching.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public final class DialogHost {
    public final Context context;
    public final DispatchFunction roomText;
    public final ImageLoaderReference assetLoader;
    public final ImageLoaderReference remoteLoader;
    public final DispatchFunction fetchAlbum;
    public final DispatchFunction openPhoto;
    public final IdentityPickerTask launchPicker;
    public final DispatchFunction openEditor;
    public final DispatchFunction reportError;
    /**
     * Built with SwitchSupplier(2, this), so the supplier can read this host's fields;
     * getDialogState casts whatever it yields.
     */
    public final LazyValue stateHolder;
    public final int accentColor;
    public final boolean rightToLeft;
    /**
     * Both start null and are assigned outside this class; attachDialogView does nothing until
     * both are set.
     */
    public Dialog dialog;
    public FrameLayout container;

    public DialogHost(Context context, int accentColor, DispatchFunction roomText,
            ImageLoaderReference assetLoader, ImageLoaderReference remoteLoader, DispatchFunction fetchAlbum,
            DispatchFunction openPhoto, IdentityPickerTask launchPicker, DispatchFunction openEditor,
            DispatchFunction reportError, boolean rightToLeft) {
        // getClass() on a null context throws NullPointerException before any field is stored.
        context.getClass();
        this.context = context;
        this.accentColor = accentColor;
        this.roomText = roomText;
        this.assetLoader = assetLoader;
        this.remoteLoader = remoteLoader;
        this.fetchAlbum = fetchAlbum;
        this.openPhoto = openPhoto;
        this.launchPicker = launchPicker;
        this.openEditor = openEditor;
        this.reportError = reportError;
        this.rightToLeft = rightToLeft;
        this.stateHolder = new LazyValue(new SwitchSupplier(2, this));
    }

    public final DialogTheme getDialogState() {
        // Assumes the supplier yields a DialogTheme. Any other type throws
        // ClassCastException.
        return (DialogTheme) this.stateHolder.getValue();
    }

    public final void attachDialogView() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            FrameLayout frameLayout = this.container;
            if (frameLayout != null) {
                // The views are attached in fetchAlbum's callback, not inline. It does nothing if
                // the dialog or container is missing.
                this.fetchAlbum.invoke(new DialogActionHandler(this, dialog, frameLayout, 0));
            }
        }
    }
}
