/*
 * An audio device with the fixed name "Speakerphone". Because equals and hashCode use only that
 * name, every instance equals every other and all share one hash code.
 */
package unnamed;

public final class SpeakerphoneDevice extends AudioDevice {
    public final String name = "Speakerphone";

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SpeakerphoneDevice && this.name.equals(((SpeakerphoneDevice) other).name));
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "Speakerphone(name=" + this.name + ")";
    }
}
