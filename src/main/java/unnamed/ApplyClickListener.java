/*
 * On click, copies the selected index from the shared IntRef into the form's style and closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

// "Apply" of the premium background picker: the chosen background becomes the profile style.
public final class ApplyClickListener implements View.OnClickListener {
    public final SocialProfileForm form;
    public final IntRef selected;
    public final Dialog dialog;
    public final int kind;

    public ApplyClickListener(SocialProfileForm form, IntRef selected, Dialog dialog, int kind) {
        this.form = form;
        this.selected = selected;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The IntRef is read at click time, so the last selection made before Apply is the one
        // stored.
        this.form.style = this.selected.value;
        this.dialog.dismiss();
    }
}
