/*
 * One click listener class serves two dialogs, chosen by kind; target's type must match the kind,
 * or the cast fails.
 */
package unnamed;

import android.content.DialogInterface;

// Positive buttons: 0 runs a ValueSupplier, 1 reports the room (RoomActionTask 13).
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PositiveButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 1 takes the ValueSupplier path.
        if (this.kind == 1) {
            RoomPanel panel = (RoomPanel) this.target;
            // The report is handed to the panel's executor instead of running inside the click.
            panel.executor.execute(new RoomActionTask(panel, 13));
        } else {
            ((ValueSupplier) this.target).getValue();
        }
    }
}
