/*
 * Holds a preferred device list and delegates equality, hash code and text to it, so two instances
 * with equal lists compare equal and hash alike.
 */
package unnamed;

import java.util.List;

public final class SpeakerRouting {
    public final List preferredDeviceList;

    public SpeakerRouting(List list) {
        this.preferredDeviceList = list;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof SpeakerRouting) && this.preferredDeviceList.equals(((SpeakerRouting) other).preferredDeviceList));
    }

    @Override
    public final int hashCode() {
        return this.preferredDeviceList.hashCode();
    }

    @Override
    public final String toString() {
        return "SpeakerRouting(preferredDeviceList=" + this.preferredDeviceList + ')';
    }
}
