/*
 * Clears an owner's record of one dialog when that dialog is dismissed, and kind picks the owner's
 * type: 0 is ImageSourceDialog, 1 is SocialProfileForm, and any other value is DialogFactory. The
 * cast happens only at dismissal, so an owner that does not match its kind throws
 * ClassCastException at that point.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

// Forgets a closed dialog: 0 crop dialog, 1 profile editor dialogs, 2 profile viewer.
public final class ProfileDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final Dialog dialog;
    public final int kind;

    public ProfileDismissListener(Object owner, Dialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        switch (this.kind) {
            case 0: {
                ImageSourceDialog source = (ImageSourceDialog) this.owner;
                // The fields are cleared only while the owner still points at this dialog, so a
                // late dismissal of a replaced dialog leaves the newer dialog and its crop view in
                // place.
                if (source.dialog == this.dialog) {
                    source.dialog = null;
                    source.cropView = null;
                }
                return;
            }
            // The dialog is removed from the form's collection with no identity check against a
            // current dialog.
            case 1:
                ((SocialProfileForm) this.owner).dialogs.remove(this.dialog);
                return;
            default: {
                DialogFactory factory = (DialogFactory) this.owner;
                if (factory.dialog == this.dialog) {
                    factory.dialog = null;
                }
                return;
            }
        }
    }
}
