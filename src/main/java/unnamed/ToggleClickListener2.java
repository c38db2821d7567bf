package unnamed;

import android.view.View;

/** A click on a SwitchView flips it with the animation. */
public final class ToggleClickListener2 implements View.OnClickListener {
    public final SwitchView view;
    public final int kind;

    public ToggleClickListener2(SwitchView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        view.setCheckedAnimated(!view.getChecked(), true);
    }
}
