/*
 * Tracks which audio communication devices are available and reports each arrival and departure to
 * an AudioModule. start registers this object for device-connection callbacks and a listener for
 * communication-device changes, then takes a first snapshot. Each callback rebuilds the device map
 * and diffs it by id against the previous map. stop unregisters both and resets the state, so a
 * later start reports every device again.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AudioDeviceMonitor extends AudioDeviceCallback implements AudioDeviceWatcher {
    public AudioModule module;
    public final AudioManager audioManager;
    public final Handler handler;
    public final ListSummaryProvider logger;
    public final DeviceCallbackExecutor commExecutor;
    public final CommDeviceListener commListener;
    /**
     * Last snapshot of available communication devices, keyed by AudioDeviceInfo.getId(). It is
     * empty before the first refresh and after stop, so the next refresh reports every present
     * device as added.
     */
    public Map devices;

    public AudioDeviceMonitor(AudioManager audioManager, Handler handler, ListSummaryProvider logger) {
        this.audioManager = audioManager;
        this.handler = handler;
        this.logger = logger;
        this.commExecutor = new DeviceCallbackExecutor(this);
        this.commListener = new CommDeviceListener(this);
        this.devices = Collections.EMPTY_MAP;
    }

    @Override
    public final void start(AudioModule module) {
        // module must be set before refreshDevices, which does nothing while module is null.
        // Because devices is still empty, this first refresh reports every current device through
        // onDeviceAdded.
        this.module = module;
        Handler handler = this.handler;
        AudioManager audioManager = this.audioManager;
        audioManager.registerAudioDeviceCallback(this, handler);
        audioManager.addOnCommunicationDeviceChangedListener(commExecutor, commListener);
        refreshDevices();
    }

    @Override
    public final boolean contains(AudioDevice device) {
        // Throws NullPointerException for a null device before the system is queried.
        device.getClass();
        List<AudioDeviceInfo> availableCommunicationDevices = audioManager.getAvailableCommunicationDevices();
        availableCommunicationDevices.getClass();
        if (!availableCommunicationDevices.isEmpty()) {
            for (AudioDeviceInfo info : availableCommunicationDevices) {
                info.getClass();
                // Returns true on the first available device whose converted form equals the
                // argument. An empty list gives false.
                if (CommonUtils.areEqual(CommonUtils.toAudioDevice(info), device)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the available devices with the last snapshot by id and reports removals before
     * additions. Example: previous ids {3, 5} and current ids {5, 7} give onDeviceRemoved for 3
     * and onDeviceAdded for 7, with no call for 5.
     */
    public final void refreshDevices() {
        AudioModule module = this.module;
        if (module == null) {
            return;
        }
        Iterable availableCommunicationDevices = audioManager.getAvailableCommunicationDevices();
        availableCommunicationDevices.getClass();
        int count = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(availableCommunicationDevices));
        // The initial capacity never drops below 16.
        int capacity = count < 16 ? 16 : count;
        LinkedHashMap currentDevices = new LinkedHashMap(capacity);
        for (Object element : availableCommunicationDevices) {
            Object first;
            currentDevices.put(((AudioDeviceInfo) (first = element)).getId(), first);
        }
        Map previous = this.devices;
        // devices that disappeared since the last refresh
        for (Number id : (Set<Number>) SetUtils.subtract(previous.keySet(), currentDevices.keySet())) {
            // A removed device is looked up in the previous snapshot, because it is no longer in
            // the current list.
            AudioDeviceInfo info = (AudioDeviceInfo) previous.get(id.intValue());
            if (info != null) {
                AudioDevice device = CommonUtils.toAudioDevice(info);
                // Devices that toAudioDevice maps to null are skipped without a callback, but
                // their ids still enter the snapshot.
                if (device != null) {
                    module.onDeviceRemoved(device);
                }
            }
        }
        // devices that appeared since the last refresh
        for (Number id : (Set<Number>) SetUtils.subtract(currentDevices.keySet(), previous.keySet())) {
            AudioDeviceInfo info = (AudioDeviceInfo) currentDevices.get(id.intValue());
            if (info != null) {
                AudioDevice device = CommonUtils.toAudioDevice(info);
                if (device != null) {
                    module.onDeviceAdded(device);
                }
            }
        }
        // The snapshot is replaced only after both diffs, so each change of id is reported once.
        this.devices = currentDevices;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] infos) {
        // The infos argument is ignored. A full rebuild from the available list catches the change
        // whichever devices the callback names.
        refreshDevices();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] infos) {
        refreshDevices();
    }

    @Override
    public final void stop() {
        ListSummaryProvider logger = this.logger;
        AudioManager audioManager = this.audioManager;
        try {
            // Each removal sits in its own try block and its exception is swallowed. A failure
            // here still lets the callback be unregistered and the state be reset.
            audioManager.removeOnCommunicationDeviceChangedListener(commListener);
        } catch (Exception ex) {
            logger.getClass();
        }
        try {
            audioManager.unregisterAudioDeviceCallback(this);
        } catch (Exception ex) {
            logger.getClass();
        }
        // Clearing module turns later refreshes into no-ops until start runs again.
        this.module = null;
        this.devices = Collections.EMPTY_MAP;
    }
}
