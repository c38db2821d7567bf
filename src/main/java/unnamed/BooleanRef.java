/*
 * Wraps a boolean so several closures can read and change one value.
 */
package unnamed;

import java.io.Serializable;

/**
 * A mutable boolean shared between a dialog and its listeners.
 */
public final class BooleanRef implements Serializable {
    public boolean value;
}
