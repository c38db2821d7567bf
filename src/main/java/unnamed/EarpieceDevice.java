/*
 * An audio device whose identity is its fixed name, so equality, hash and text form all derive
 * from that one string.
 */
package unnamed;

public final class EarpieceDevice extends AudioDevice {
    public final String name;

    public EarpieceDevice() {
        // The name is always "Earpiece", so all instances are equal and hash the same.
        this.name = "Earpiece";
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * instanceof rejects null and other AudioDevice kinds before the names are compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarpieceDevice)) {
            return false;
        }
        return this.name.equals(((EarpieceDevice) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Gives "Earpiece(name=Earpiece)" for every instance.
     */
    public final String toString() {
        return "Earpiece(name=" + this.name + ")";
    }
}
