/*
 * Routes call audio to one output by switching the system AudioManager between speakerphone and
 * Bluetooth SCO. The public constructor null-checks its arguments. The private constructors then
 * chain down, creating the AudioManager, the AudioFocusHelper and a WiredHeadsetReceiver before
 * handing everything to AudioModule. applyRoute and clearRoute drive the focus helper's
 * AudioManager. removeRoute edits the devices collection and selectedDevice held by AudioModule.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class BluetoothScoRouter extends AudioModule {
    /**
     * Arguments are evaluated left to right. So checkArgs throws NullPointerException for a null
     * context, listener or device list before the ListSummaryProvider or any system service is
     * created.
     */
    public BluetoothScoRouter(Context context,
                              boolean logging,
                              AudioManager.OnAudioFocusChangeListener listener,
                              List preferredDevices) {
        this(
            BluetoothScoRouter.checkArgs(context, listener, preferredDevices),
            listener,
            preferredDevices,
            new ListSummaryProvider(logging)
        );
    }

    // The chained constructors run the setup steps in order before the super call.
    private BluetoothScoRouter(Context context,
                               AudioManager.OnAudioFocusChangeListener listener,
                               List preferredDevices,
                               ListSummaryProvider summaryProvider) {
        // The AudioManager is fetched once here, so the focus helper and the headset receiver get the
        // same instance.
        this(context, listener, preferredDevices, summaryProvider, BluetoothScoRouter.systemAudioManager(context));
    }

    private BluetoothScoRouter(Context context,
                               AudioManager.OnAudioFocusChangeListener listener,
                               List preferredDevices,
                               ListSummaryProvider summaryProvider,
                               AudioManager audioManager) {
        this(
            context,
            listener,
            preferredDevices,
            summaryProvider,
            audioManager,
            new AudioFocusHelper(context, summaryProvider, audioManager, listener)
        );
    }

    private BluetoothScoRouter(Context context,
                               AudioManager.OnAudioFocusChangeListener listener,
                               List preferredDevices,
                               ListSummaryProvider summaryProvider,
                               AudioManager audioManager,
                               AudioFocusHelper focusHelper) {
        // The Handler is always bound to the main Looper, whatever thread builds the router.
        super(
            context,
            listener,
            new WiredHeadsetReceiver(audioManager, new Handler(Looper.getMainLooper())),
            summaryProvider,
            preferredDevices,
            focusHelper
        );
    }

    /**
     * Each getClass call throws NullPointerException on null. Returning context lets the check sit
     * inside this(...), which must be the first statement of a constructor.
     */
    private static Context checkArgs(Context context, Object listener, Object preferredDevices) {
        context.getClass();
        listener.getClass();
        preferredDevices.getClass();
        return context;
    }

    private static AudioManager systemAudioManager(Context context) {
        Object service = context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService can return null; getClass turns that into an immediate
        // NullPointerException instead of a failure at a later audio call.
        service.getClass();
        return (AudioManager) service;
    }

    @Override
    public final void applyRoute(AudioDevice device) {
        // device.toString() rejects a null device. Each branch switches off the competing output
        // before enabling its own: Bluetooth turns speakerphone off and then starts SCO, and
        // speakerphone stops SCO and then turns the speaker on. Earpiece and wired headset share
        // one branch that turns both off. Any other device type changes nothing.
        device.toString();
        this.context.getClass();
        if (device instanceof BluetoothHeadsetDevice) {
            this.focusHelper.audioManager.setSpeakerphoneOn(false);
            this.focusHelper.audioManager.startBluetoothSco();
            return;
        }

        if (device instanceof EarpieceDevice || device instanceof WiredHeadsetDevice) {
            this.focusHelper.audioManager.setSpeakerphoneOn(false);
            this.focusHelper.audioManager.stopBluetoothSco();
            return;
        }

        if (device instanceof SpeakerphoneDevice) {
            this.focusHelper.audioManager.stopBluetoothSco();
            this.focusHelper.audioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public final void clearRoute() {
        this.context.getClass();
        // Only Bluetooth routing is undone here; a speakerphone route is left on.
        AudioDevice currentDevice = this.activeDevice;
        if (currentDevice instanceof BluetoothHeadsetDevice) {
            this.focusHelper.audioManager.stopBluetoothSco();
        }
    }

    @Override
    public final void removeRoute(AudioDevice device) {
        device.getClass();
        device.toString();
        this.context.getClass();
        boolean removed = this.devices.remove(device);
        // Removing the selected device also clears selectedDevice, so the selection never points
        // at a device that was just removed.
        if (CommonUtils.areEqual(this.selectedDevice, device)) {
            this.selectedDevice = null;
        }

        boolean changed = removed;
        if (device instanceof WiredHeadsetDevice && this.focusHelper.context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            // add sits before || so the earpiece is always offered, even when the removal already
            // changed the list. Example: removing a wired headset on a phone with telephony gives
            // removed true and add true, so changed is true; without telephony only removed
            // counts.
            changed = this.devices.add(new EarpieceDevice()) || removed;
        }

        AudioModule.notifyChanged(this, changed);
    }
}
