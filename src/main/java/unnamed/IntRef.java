/*
 * Holds one public int, starting at zero, in a serializable wrapper.
 */
package unnamed;

import java.io.Serializable;

/**
 * A mutable int shared between a dialog and its listeners.
 */
public final class IntRef implements Serializable {
    public int value;
}
