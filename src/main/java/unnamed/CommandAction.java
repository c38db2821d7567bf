/*
 * Deferred action exposed as a ValueSupplier: getValue with mode 0 queues a ChatActionTask on the
 * panel's executor for the "user" target with the stored text and target, and any other mode opens
 * a private chat with them. Both paths return Unit.
 */
package unnamed;

public final class CommandAction implements ValueSupplier {
    public final int mode;
    public final RoomPanel client;
    public final String text;
    public final String target;

    public CommandAction(RoomPanel client, String str, String str2, int mode) {
        this.mode = mode;
        this.client = client;
        this.text = str;
        this.target = str2;
    }

    @Override // unnamed.ValueSupplier
    public final Object getValue() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                RoomPanel roomPanel = this.client;
                roomPanel.executor.execute(new ChatActionTask(roomPanel, "user", this.text, this.target, 2));
                break;

            default:
                this.client.openPrivateChat(this.text, target);
                break;
        }
        return unit;
    }
}
