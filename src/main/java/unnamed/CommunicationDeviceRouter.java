/*
 * Routes communication audio through AudioManager's communication-device calls, as the AudioModule
 * variant that applies, clears and removes routes. Candidate devices come from the manager held by
 * deviceWatcher, while routes are set and cleared through focusHelper's manager. Removals update
 * the shared devices list and selectedDevice before listeners are notified.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Iterator;
import java.util.List;

public final class CommunicationDeviceRouter extends AudioModule {
    public CommunicationDeviceRouter(Context context, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, AudioDeviceWatcher deviceWatcher, ListSummaryProvider listSummaryProvider, List<AudioDevice> list, AudioFocusHelper audioFocusHelper) {
        super(context, onAudioFocusChangeListener, deviceWatcher, listSummaryProvider, list, audioFocusHelper);
    }

    @Override // unnamed.AudioModule
    public final void applyRoute(AudioDevice audioDevice) {
        Object next;
        audioDevice.toString();
        // Picks the first available communication device whose AudioDevice form equals the
        // request. deviceWatcher must be an AudioDeviceMonitor, or this cast throws. If nothing
        // matches, the loop ends with null and no route is set.
        Iterator<AudioDeviceInfo> it = ((AudioDeviceMonitor) this.deviceWatcher).audioManager.getAvailableCommunicationDevices().iterator();
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
            }
        } while (!CommonUtils.areEqual(CommonUtils.toAudioDevice((AudioDeviceInfo) next), audioDevice));
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) next;
        if (audioDeviceInfo != null) {
            AudioFocusHelper audioFocusHelper = this.focusHelper;
            audioFocusHelper.getClass();
            if (!audioFocusHelper.audioManager.setCommunicationDevice(audioDeviceInfo)) {
                audioDevice.toString();
            }
            return;
        }
        audioDevice.toString();
    }

    @Override // unnamed.AudioModule
    public final void clearRoute() {
        this.focusHelper.audioManager.clearCommunicationDevice();
    }

    @Override // unnamed.AudioModule
    public final void removeRoute(AudioDevice audioDevice) {
        audioDevice.toString();
        // A removed device that was selected becomes unselected even when remove returned false.
        boolean remove = this.devices.remove(audioDevice);
        // In the notify call below, add runs before the ||, so the earpiece is added even when the
        // removal already changed the list. notifyChanged then gets whether either change
        // happened.
        if (CommonUtils.areEqual(this.selectedDevice, audioDevice)) {
            this.selectedDevice = null;
        }
        // Without a wired headset, devices with telephony fall back to the earpiece.
        AudioModule.notifyChanged(this,
                (audioDevice instanceof WiredHeadsetDevice) && this.focusHelper.context.getPackageManager().hasSystemFeature("android.hardware.telephony")
                ? this.devices.add(new EarpieceDevice()) || remove : remove);
    }
}
