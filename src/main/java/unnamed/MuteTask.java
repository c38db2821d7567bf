/*
 * Runnable that saves the muted value in the host panel's preferences under one fixed key.
 */
package unnamed;

// Keeps the room-sound mute state for the next session (no request: the Dart side already applied it).
public final class MuteTask implements Runnable {
    public final RoomPanel host;
    public final boolean muted;
    public final boolean flag;

    public MuteTask(RoomPanel host, boolean muted, boolean flag) {
        this.host = host;
        this.muted = muted;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // apply() writes to disk in the background, so run does not wait for the write.
        this.host.preferences.edit().putBoolean("flutter.wero.roomSoundMuted", this.muted).apply();
    }
}
