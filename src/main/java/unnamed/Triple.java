/*
 * Immutable holder of three values that allows nulls. With no equals or hashCode of its own, two
 * Triples compare by identity.
 */
package unnamed;

import java.io.Serializable;

/**
 * Three values kept together.
 */
public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
