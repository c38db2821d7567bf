/*
 * One click listener class serving three kinds of receiver, chosen by index. Index 0 shows error
 * dialog 470 through a DialogFactory, 1 forwards to the overlay's controller, and any other value
 * calls getValue on a ValueSupplier.
 */
package unnamed;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final int index;
    public final Object receiver;

    public SwitchClickListener(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The receiver must match its index's type, or the cast throws ClassCastException on
        // click.
        switch (this.index) {
            case 0:
                DialogFactory dialogFactory = (DialogFactory) this.receiver;
                dialogFactory.showErrorDialog(470, new PendingDialogAction(dialogFactory, 0));
                break;
            case 1:
                ((ConnectionLostOverlay) this.receiver).controller.handleClick();
                break;
            default:
                ((ValueSupplier) this.receiver).getValue();
                break;
        }
    }
}
