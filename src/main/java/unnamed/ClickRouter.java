/*
 * Handles a click by reading the host's launchPicker value, which happens the same way for every
 * selector.
 */
package unnamed;

import android.view.View;

public final class ClickRouter
        implements View.OnClickListener {
    public final DialogHost owner;
    public final int index;

    public ClickRouter(DialogHost host, int selector) {
        index = selector;
        owner = host;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            owner.launchPicker.getValue();
        } else {
            owner.launchPicker.getValue();
        }
    }
}
