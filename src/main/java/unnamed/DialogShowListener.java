/*
 * Styles an AlertDialog once it is shown and takes over its positive button, so that pressing it
 * goes through DialogClickListener with the given values map and option.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;

import java.util.LinkedHashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final RoomPanel owner;
    public final LinkedHashMap values;
    public final boolean option;

    public DialogShowListener(RoomPanel roomPanel, AlertDialog alertDialog, LinkedHashMap linkedHashMap, boolean requireMaster) {
        this.dialog = alertDialog;
        this.owner = roomPanel;
        this.values = linkedHashMap;
        this.option = requireMaster;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        if (window != null) {
            // The window gets a white background with dp(18) rounding and no border.
            window.setBackgroundDrawable(RoomPanel.roundedBg(this.owner.dp(18), -1, 0, 0));
        }
        // The dialog's buttons exist only once it is shown, so this is done in onShow. The
        // positive button gets ButtonStyles.primaryColor and the negative button gets grey.
        this.dialog.getButton(-1).setTextColor(ButtonStyles.primaryColor);
        this.dialog.getButton(-2).setTextColor(-7829368);
        // Setting the button's own listener replaces the dialog's default handler, so a press no
        // longer dismisses the dialog by itself.
        this.dialog.getButton(-1).setOnClickListener(new DialogClickListener(this.owner, this.dialog, this.values, this.option));
    }
}
