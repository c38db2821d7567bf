/*
 * After each edit to a watched text, re-checks every field in fields and passes the result to
 * DialogHelper.setEnabledStyle for the confirm view. The before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.List;

// The poll form's confirm button follows the form's validity.
public final class ConfirmWatcher implements TextWatcher {
    public final PollFormState state;
    public final TextView confirm;
    public final List fields;

    public ConfirmWatcher(PollFormState state, TextView confirm, List fields) {
        this.state = state;
        this.confirm = confirm;
        this.fields = fields;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Validity is computed over all the fields, not just the edited one, so one watcher can
        // serve every field of the form.
        DialogHelper.setEnabledStyle(this.confirm, PollDialog.isFormValid(this.fields));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
