/*
 * Two-argument callback whose behaviour is fixed by parameter: 0 opens the panel's input dialog
 * with the given message and value supplier, while any other value queues a RoomRequestTask on the
 * panel's executor with a broadcast text and an admins-only flag. Both branches return Unit.
 */
package unnamed;

public final class ActionFunction implements Function2 {
    public final int parameter;
    public final RoomPanel panel;

    public ActionFunction(RoomPanel panel, int parameter) {
        this.parameter = parameter;
        this.panel = panel;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object text, Object extra) {
        int i = parameter;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String message = (String) text;
                ValueSupplier valueSupplier = (ValueSupplier) extra;
                // getClass() on each argument makes a null message or supplier throw
                // NullPointerException before the dialog opens.
                message.getClass();
                valueSupplier.getClass();
                RoomPanel.showInputDialog(this.panel, message, null, valueSupplier, null, null, 26);

                break;
            default:
                String broadcast = (String) text;
                boolean adminsOnly = ((Boolean) extra).booleanValue();
                broadcast.getClass();
                panel.executor.execute(new RoomRequestTask(panel, broadcast, adminsOnly, 1));

                break;
        }

        return unit;
    }
}
