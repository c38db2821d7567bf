/*
 * A boxed float that starts at 0 and can be changed in place by anyone holding it.
 */
package unnamed;

import java.io.Serializable;

/**
 * A mutable float shared between a touch listener and its owner.
 */
public final class FloatRef implements Serializable {
    public float value;
}
