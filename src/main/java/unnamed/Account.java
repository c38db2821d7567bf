/*
 * Runs one room action, chosen by type, against the panel and payload given at construction, and
 * always returns Unit so it can serve as a value supplier.
 */
package unnamed;

public final class Account implements ValueSupplier {
    public final RoomPanel host;
    public final String payload;
    public final int type;

    public Account(int type, RoomPanel roomPanel, String payload) {
        this.type = type;
        this.host = roomPanel;
        this.payload = payload;
    }

    @Override
    public final Object getValue() {
        int i = this.type;
        String str = this.payload;
        RoomPanel roomPanel = this.host;
        Unit unit = Unit.INSTANCE;
        // Type 0 copies the room log at once. Type 1 shows translated string 535 and then queues
        // result task 3. Type 2 queues result task 2. Any other type queues a photo chat action of
        // kind 2 that carries the payload.
        switch (i) {
            case 0:
                roomPanel.copyRoomLog(str);
                break;
            case 1:
                roomPanel.showMessage(roomPanel.getTranslatedString(535));
                roomPanel.taskExecutor.execute(new RoomResultTask(3, roomPanel, str));
                break;
            case 2:
                roomPanel.taskExecutor.execute(new RoomResultTask(2, roomPanel, str));
                break;
            default:
                roomPanel.taskExecutor.execute(new ChatActionTask(roomPanel, "photo", "", this.payload, 2));
                break;
        }
        return unit;
    }
}
