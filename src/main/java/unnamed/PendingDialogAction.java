/*
 * Each getValue call runs the factory's callback once and returns Unit, dropping the callback's
 * own value; kind does not change this.
 */
package unnamed;

// The profile viewer's report action (the factory's callback).
public final class PendingDialogAction implements ValueSupplier {
    public final DialogFactory factory;
    public final int kind;

    public PendingDialogAction(DialogFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        this.factory.callback.getValue();
        return Unit.INSTANCE;
    }
}
