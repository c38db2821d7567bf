/*
 * Every communication-device change makes the owning AudioDeviceMonitor refresh its device state,
 * whatever device the callback reports.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class CommDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final AudioDeviceMonitor owner;

    public CommDeviceListener(AudioDeviceMonitor audioDeviceMonitor) {
        this.owner = audioDeviceMonitor;
    }

    @Override
    public final void onCommunicationDeviceChanged(AudioDeviceInfo audioDeviceInfo) {
        this.owner.refreshDevices();
    }
}
