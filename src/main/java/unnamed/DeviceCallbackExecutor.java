package unnamed;

import java.util.concurrent.Executor;

// Runs audio device callbacks on the monitor's handler.
public final class DeviceCallbackExecutor implements Executor {
    public final AudioDeviceMonitor monitor;

    public DeviceCallbackExecutor(AudioDeviceMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.monitor.handler.post(runnable);
    }
}
