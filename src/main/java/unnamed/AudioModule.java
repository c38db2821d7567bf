/*
 * activate requests audio focus when enabled, sets the audio mode, and starts the device watcher.
 * It then adds a speakerphone, an earpiece on telephony devices, and a wired headset if one is
 * plugged in. Every change goes through notifyChanged, which picks a target, calls applyRoute or
 * clearRoute only when the choice changes, and then reports the device list and the active device
 * to the listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Base of the call-audio routers: keeps the known devices, picks the one to route to from the
 * preferred device classes and tells the listener. Subclasses do the actual routing.
 */
public abstract class AudioModule {
    public final Context context;
    public final AudioDeviceWatcher deviceWatcher;
    public final ListSummaryProvider logger;
    public final AudioFocusHelper focusHelper;
    // A set, so a second earpiece or speaker is not added.
    public final Collection<AudioDevice> devices = new LinkedHashSet<>();
    public boolean handleFocus;
    public boolean forceRouting;
    // The user's choice; it wins over the preferred order while it is present.
    public AudioDevice selectedDevice;
    // The device audio is routed to now.
    public AudioDevice activeDevice;
    /**
     * Device classes in priority order. Each entry must be a Class, or the cast in notifyChanged
     * fails.
     */
    public List preferredDevices;
    public Function2 listener;

    protected AudioModule(Context context, AudioManager.OnAudioFocusChangeListener focusListener, AudioDeviceWatcher deviceWatcher, ListSummaryProvider logger, List preferredDevices, AudioFocusHelper focusHelper) {
        this.context = context;
        this.deviceWatcher = deviceWatcher;
        this.logger = logger;
        this.preferredDevices = preferredDevices;
        this.focusHelper = focusHelper;
    }

    public abstract void applyRoute(AudioDevice device);

    public abstract void clearRoute();

    public abstract void removeRoute(AudioDevice device);

    // Called with (List of devices, active device) after each change.
    public final void setListener(Function2 listener) {
        this.listener = listener;
    }

    public final void activate() {
        AudioFocusHelper focusHelper = this.focusHelper;
        AudioManager audioManager = focusHelper.audioManager;
        // handleFocus and the focus helper's fields are read here, so configuration must be
        // applied before activate.
        if (this.handleFocus) {
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusRequest request = new AudioFocusRequest.Builder(focusHelper.focusGainType)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(focusHelper.usage).setContentType(focusHelper.contentType).build())
                        .setOnAudioFocusChangeListener(focusHelper.focusChangeListener)
                        .build();
                focusHelper.focusRequest = request;
                audioManager.requestAudioFocus(request);
            } else {
                audioManager.requestAudioFocus(focusHelper.focusChangeListener, focusHelper.streamType, focusHelper.focusGainType);
            }
        }
        audioManager.setMode(focusHelper.audioMode);
        // A device the watcher reports from inside start is already in the set when the built-in
        // devices are added.
        this.deviceWatcher.start(this);
        this.devices.add(new SpeakerphoneDevice());
        if (this.context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            this.devices.add(new EarpieceDevice());
        }
        if (audioManager.isWiredHeadsetOn()) {
            this.devices.add(new WiredHeadsetDevice());
        }
        // true forces a route choice even when every add was a duplicate.
        notifyChanged(this, true);
    }

    public final void setPreferredDevices(List deviceClasses) {
        this.preferredDevices = deviceClasses;
        notifyChanged(this, true);
    }

    public final void onDeviceAdded(AudioDevice device) {
        // add returns false for a device already in the set, and then nothing is re-routed or
        // reported.
        notifyChanged(this, this.devices.add(device));
    }

    public final void onDeviceRemoved(AudioDevice device) {
        // Removal is left to the subclass. The set and the listener are not touched here.
        removeRoute(device);
    }

    public static void notifyChanged(AudioModule module, boolean changed) {
        if (!changed) {
            return;
        }
        AudioDevice target = module.selectedDevice;
        // A selection that is no longer in the set is skipped for this pass but kept, so it wins
        // again once the device returns.
        if (target == null || !module.devices.contains(target)) {
            target = null;
            // The first device whose class comes earliest in the preferred list.
            for (Object deviceClass : module.preferredDevices) {
                for (AudioDevice device : module.devices) {
                    // Classes are tried in order and devices in insertion order. For example, with
                    // the order Bluetooth headset, wired headset, speakerphone, earpiece and a set
                    // holding speaker, earpiece and wired headset, the wired headset is chosen.
                    if (((Class) deviceClass).isInstance(device)) {
                        target = device;
                        break;
                    }
                }
                if (target != null) {
                    break;
                }
            }
        }
        // With no match, the route is cleared only if something was active, so repeated empty
        // passes do not call clearRoute again.
        if (target == null) {
            if (module.activeDevice != null) {
                module.clearRoute();
                module.activeDevice = null;
            }
        } else if (!target.equals(module.activeDevice)) {
            module.activeDevice = target;
            module.applyRoute(target);
        }
        Function2 listener = module.listener;
        if (listener != null) {
            // The listener gets a copy of the set and is called on every pass, even when the route
            // did not change.
            listener.invoke(new ArrayList(module.devices), module.activeDevice);
        }
    }
}
