/*
 * Supplies the simple class name of its bound receiver as its value and returns itself as its
 * marker binding.
 */
package unnamed;

public final class ReflectedValue extends BoundReference implements ValueSupplier {
    public ReflectedValue(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature);
    }

    @Override
    public final Binding asMarker() {
        return this;
    }

    @Override
    public final Object getValue() {
        return this.receiver.getClass().getSimpleName();
    }
}
