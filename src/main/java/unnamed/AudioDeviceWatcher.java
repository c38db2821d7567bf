/*
 * Started with the AudioModule whose activate runs it; that module receives its reports.
 */
package unnamed;

/**
 * Watches the system for audio devices coming and going and reports them to a router.
 */
public interface AudioDeviceWatcher {
    void start(AudioModule module);

    boolean contains(AudioDevice device);

    void stop();
}
