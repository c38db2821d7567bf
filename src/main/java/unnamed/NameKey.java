/*
 * Value key whose equality, hash code and text all come from its single name string, so two keys
 * with equal names are equal.
 */
package unnamed;

public final class NameKey {
    public NameKey(String name) {
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof NameKey) {
            return CommonUtils.areEqual(this.name, ((NameKey) obj).name);
        }
        return false;
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return this.name;
    }

    public final String name;
}
