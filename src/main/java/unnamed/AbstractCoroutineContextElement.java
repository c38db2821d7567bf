/*
 * fold calls the operation exactly once, with the running value and this element, so a single
 * element adds one step to any fold.
 */
package unnamed;

/** A context element stored under key; subclasses decide get and minusKey. */
public abstract class AbstractCoroutineContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractCoroutineContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextKey getKey() {
        return key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
