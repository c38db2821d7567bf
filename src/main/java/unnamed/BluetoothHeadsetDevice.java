/*
 * An audio device identified only by its name. Equality, hash and string form all derive from
 * name.
 */
package unnamed;

public final class BluetoothHeadsetDevice extends AudioDevice {
    public final String name;

    public BluetoothHeadsetDevice(String str) {
        super();
        this.name = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BluetoothHeadsetDevice)) {
                return false;
            }
            return CommonUtils.areEqual(this.name, ((BluetoothHeadsetDevice) obj).name);
        }
        return true;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares names. A null name throws here.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "BluetoothHeadset(name=" + this.name + ")";
    }
}
