/*
 * Runnable for a room panel. Kind 0 is a polling loop: each run triggers scheduleOnce while a
 * session exists and the room is open, then re-posts itself on the main handler. Any other kind
 * starts the voice connection.
 */
package unnamed;

public final class PeriodicTask implements Runnable {
    public final int kind;
    public final RoomPanel chat;

    public PeriodicTask(RoomPanel roomScreen, int i) {
        this.kind = i;
        this.chat = roomScreen;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RoomPanel roomScreen = this.chat;
                if (!StringChecks.isBlank(roomScreen.sessionId) && !roomScreen.roomClosed) {
                    roomScreen.scheduleOnce();
                }
                if (roomScreen.pollingActive && !roomScreen.roomClosed) {
                    // Re-posting this same instance every 900 ms keeps the loop going; clearing
                    // pollingActive or closing the room ends it after the current run.
                    roomScreen.mainHandler.postDelayed(this, 900L);
                    break;
                }
                break;
            default:
                this.chat.connectVoice();
                break;
        }
    }
}
