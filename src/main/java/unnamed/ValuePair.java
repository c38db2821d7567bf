/*
 * Immutable pair with value equality built on the Objects helpers, so null components are allowed
 * in equals, hashCode and toString.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ValuePair implements Serializable {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair pair = (ValuePair) other;
        return Objects.equals(this.first, pair.first) && Objects.equals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        // Example: ("a", null) hashes to "a".hashCode() * 31 + 0.
        return Objects.hashCode(this.first) * 31 + Objects.hashCode(this.second);
    }

    @Override
    public final String toString() {
        // Prints as (a, b), and a null component prints as null.
        return "(" + this.first + ", " + this.second + ")";
    }
}
