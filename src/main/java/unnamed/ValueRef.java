/*
 * Single public mutable slot, which starts as null until assigned.
 */
package unnamed;

import java.io.Serializable;

/**
 * A mutable reference shared between a dialog and its listeners.
 */
public final class ValueRef implements Serializable {
    public Object value;
}
