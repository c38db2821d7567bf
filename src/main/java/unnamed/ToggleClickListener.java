/*
 * Click handler for one option in a choice group: clicking the already selected position does
 * nothing; otherwise the callback decides whether this position may be chosen, and only when it
 * returns true is the listener called with the position and true.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int position;
    public final IntRef choice;
    public final Function1 callback;
    public final Function2 listener;

    public ToggleClickListener(int position, IntRef choice, Function1 callback, Function2 listener) {
        this.position = position;
        this.choice = choice;
        this.callback = callback;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selected = this.choice.value;
        int position = this.position;
        if (position == selected) {
            return;
        }
        if (((Boolean) this.callback.invoke(Integer.valueOf(position))).booleanValue()) {
            this.listener.invoke(Integer.valueOf(position), Boolean.TRUE);
        }
    }
}
