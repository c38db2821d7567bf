package unnamed;

/**
 * A value computed once, on first read, by its initializer; reads from several threads see the same
 * value. Until then value holds the marker DeferredComponentChannel.HANDLER_CODEC.
 */
public final class LazyValue {
    public ValueSupplier initializer;
    public volatile Object value = DeferredComponentChannel.HANDLER_CODEC;

    public LazyValue(ValueSupplier initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object current = this.value;
        if (current != DeferredComponentChannel.HANDLER_CODEC) {
            return current;
        }
        synchronized (this) {
            current = this.value;
            if (current == DeferredComponentChannel.HANDLER_CODEC) {
                current = this.initializer.getValue();
                this.value = current;
                this.initializer = null;
            }
            return current;
        }
    }

    public final Object get() {
        return getValue();
    }
}
