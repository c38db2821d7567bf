/*
 * The lifecycle is start, then broadcasts, then stop. start stores the AudioModule and registers
 * for headset-plug broadcasts. onReceive turns each broadcast into an added or removed
 * WiredHeadsetDevice, and stop unregisters and drops the module. contains answers from the
 * AudioManager's current state, not from broadcasts already seen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Device tracker of the routers below API 31: reports wired headsets plugged in and out.
 */
public final class WiredHeadsetReceiver extends BroadcastReceiver implements AudioDeviceWatcher {
    public final AudioManager audioManager;
    public final Handler handler;
    public AudioModule module;

    public WiredHeadsetReceiver(AudioManager audioManager, Handler handler) {
        this.audioManager = audioManager;
        this.handler = handler;
    }

    @Override
    public final void start(AudioModule module) {
        this.module = module;
        // Passing the handler makes onReceive run on that handler's thread. The null permission
        // means no sender permission is required.
        module.context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG), null, this.handler);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AudioModule module = this.module;
        // A broadcast that arrives after stop finds module null and is ignored, as is any other
        // action.
        if (module == null || !Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // The state extra is 1 for plugged in. Any other value, or a missing extra that defaults
        // to 0, counts as unplugged.
        if (intent.getIntExtra("state", 0) == 1) {
            // A new device object is made for each event, so object identity cannot link an add to
            // its later remove.
            module.onDeviceAdded(new WiredHeadsetDevice());
        } else {
            module.onDeviceRemoved(new WiredHeadsetDevice());
        }
    }

    @Override
    public final boolean contains(AudioDevice device) {
        if (device instanceof WiredHeadsetDevice) {
            return this.audioManager.isWiredHeadsetOn();
        }
        if (device instanceof BluetoothHeadsetDevice) {
            return this.audioManager.isBluetoothScoOn();
        }
        // Devices that are neither wired nor Bluetooth are always reported as present.
        return true;
    }

    @Override
    public final void stop() {
        AudioModule module = this.module;
        // The null check turns stop into a no-op when start never ran or stop already ran. Without
        // it, unregisterReceiver would throw for a receiver that is not registered.
        if (module != null) {
            module.context.unregisterReceiver(this);
            this.module = null;
        }
    }
}
