/*
 * Audio device entry for a wired headset with the fixed name "Wired Headset". Equality, hashing
 * and toString all derive from that name, so any two instances compare equal and share a hash
 * code.
 */
package unnamed;

public final class WiredHeadsetDevice extends AudioDevice {
    public final String name = "Wired Headset";

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Because the name is the same for every instance, this reduces to a type check.
            return (other instanceof WiredHeadsetDevice) && this.name.equals(((WiredHeadsetDevice) other).name);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "WiredHeadset(name=" + this.name + ")";
    }
}
