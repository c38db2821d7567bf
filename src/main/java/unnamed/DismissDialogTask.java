/*
 * Wraps a dialog so that asking for its value dismisses the dialog and returns Unit.INSTANCE,
 * whatever kind was given.
 */
package unnamed;

import android.app.Dialog;

public final class DismissDialogTask implements ValueSupplier {
    public DismissDialogTask(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object getValue() {
        Dialog dialog = this.dialog;
        // Every kind ends in dismiss and Unit.INSTANCE; only kinds outside 0 to 4 check the dialog
        // for null first, so kind changes nothing else.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 4:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final Dialog dialog;
}
