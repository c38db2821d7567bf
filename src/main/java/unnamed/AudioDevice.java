/*
 * AudioModule's device set and route changes rely on subclass equality.
 */
package unnamed;

/**
 * A place call audio can be routed to. Subclasses compare by name.
 */
public abstract class AudioDevice {
    public abstract String getName();
}
