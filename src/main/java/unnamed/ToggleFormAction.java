/*
 * Callback run with the outcome of a submit. It acts only while the dialog's currentState is still
 * the state object captured at creation, so an outcome arriving after the form has moved on is
 * dropped. A true outcome shows results in create mode and calls proceed otherwise. Any other
 * outcome re-styles the confirm view from the current validity of the fields.
 */
package unnamed;

import android.widget.TextView;

import java.util.List;

// Result of sending a poll: a new poll turns the form into its results, sent results close it;
// on failure the user may try again.
public final class ToggleFormAction implements Function1 {
    public final PollDialog builder;
    public final PollFormState state;
    public final TextView confirm;
    public final boolean createMode;
    public final List fields;

    public ToggleFormAction(PollDialog builder, PollFormState state, TextView confirm, boolean createMode, List fields) {
        this.builder = builder;
        this.state = state;
        this.confirm = confirm;
        this.createMode = createMode;
        this.fields = fields;
    }

    @Override
    public final Object invoke(Object ok) {
        // Reference comparison: the check passes only for the exact state object this action was
        // built with.
        if (this.builder.currentState == this.state) {
            // Boolean.TRUE.equals treats null and non-Boolean values as failure.
            if (Boolean.TRUE.equals(ok) && this.createMode) {
                this.builder.showResults(this.state);
            } else if (Boolean.TRUE.equals(ok)) {
                this.builder.proceed();
            } else {
                DialogHelper.setEnabledStyle(this.confirm, PollDialog.isFormValid(this.fields));
            }
        }
        return Unit.INSTANCE;
    }
}
