/*
 * Each click reads the view's current checked value, inverts it and passes true as the second
 * argument of setCheckedAnimated. onClick ignores kind.
 */
package unnamed;

import android.view.View;

/** A click on a SwitchView flips it with the animation. */
public final class SwitchViewClickListener implements View.OnClickListener {
    public final SwitchView view;
    public final int kind;

    public SwitchViewClickListener(SwitchView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        view.setCheckedAnimated(!view.getChecked(), true);
    }
}
