package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds dialog callbacks and configuration. dialog and container are set from outside, and
 * attaching needs both.
 */
public final class DialogHost {
    public final Context context;
    public final DispatchFunction cancelable;
    public final ImageLoaderReference onShow;
    public final ImageLoaderReference onDismiss;
    public final DispatchFunction executor;
    public final DispatchFunction onBack;
    public final IdentityPickerTask content;
    public final DispatchFunction onCancel;
    public final DispatchFunction onClose;
    public final LazyValue stateHolder;
    public final int style;
    public final boolean dismissible;
    public Dialog dialog;
    public FrameLayout container;

    public DialogHost(Context context, int style, DispatchFunction cancelable,
            ImageLoaderReference onShow, ImageLoaderReference onDismiss, DispatchFunction executor,
            DispatchFunction onBack, IdentityPickerTask content, DispatchFunction onCancel,
            DispatchFunction onClose, boolean dismissible) {
        // Throws NullPointerException on a null context.
        context.getClass();
        this.context = context;
        this.style = style;
        this.cancelable = cancelable;
        this.onShow = onShow;
        this.onDismiss = onDismiss;
        this.executor = executor;
        this.onBack = onBack;
        this.content = content;
        this.onCancel = onCancel;
        this.onClose = onClose;
        this.dismissible = dismissible;
        // State is built on the first getDialogState call, not here.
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
                // Attachment is handed to the executor rather than run inline. It does nothing if
                // the dialog or container is missing.
                this.executor.invoke(new DialogActionHandler(this, dialog, frameLayout, 0));
            }
        }
    }
}
