package unnamed;

/**
 * The parameter picks the action: 0 opens an input dialog, any other value submits a room request.
 */
public final class ActionFunction implements Function2 {
    public final int parameter;
    public final RoomPanel client;

    public ActionFunction(RoomPanel client, int i) {
        this.parameter = i;
        this.client = client;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = parameter;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String str = (String) obj;
                ValueSupplier valueSupplier = (ValueSupplier) obj2;
                str.getClass();
                valueSupplier.getClass();
                // The value supplier from the caller is passed through to the dialog; the other
                // arguments are left null.
                RoomPanel.showInputDialog(this.client, str, null, valueSupplier, null, null, 26);

                break;
            default:
                String str2 = (String) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                str2.getClass();
                // The request runs on the panel's executor, not on the calling thread.
                client.executor.execute(new RoomRequestTask(client, str2, booleanValue, 1));

                break;
        }

        return unit;
    }
}
