package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Back, cancel and close buttons of the app's dialogs: every kind dismisses the dialog. The kind
 * only tells the buttons apart.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
