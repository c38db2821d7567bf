/*
 * A plain holder: restorationData is read and written directly, with no locking here.
 */
package unnamed;

/**
 * The engine's restoration data, cleared before a restart.
 */
public final class RestorationChannel {
    public Object restorationData;
}
