/*
 * Virtual display callback whose pause and resume notifications do nothing.
 */
package unnamed;

import android.hardware.display.VirtualDisplay;

public final class VirtualDisplayCallback extends VirtualDisplay.Callback {
    @Override
    public void onPaused() {}

    @Override
    public void onResumed() {}
}
