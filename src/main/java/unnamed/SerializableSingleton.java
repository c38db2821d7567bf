/*
 * Stateless Serializable object; INSTANCE is one shared instance created when the class loads.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();
}
