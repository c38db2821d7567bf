/*
 * Each click reads the value of the host's launchPicker, which the class comment ties to opening
 * the image picker.
 */
package unnamed;

import android.view.View;

/**
 * The camera button of the identity album: kind 0 launches the image picker through the host.
 */
public final class HostClickListener implements View.OnClickListener {
    public final DialogHost host;
    public final int kind;

    public HostClickListener(DialogHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        host.launchPicker.getValue();
    }
}
