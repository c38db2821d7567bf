/*
 * Keeps a property reference's receiver together with its owner class, name and signature;
 * asMarker returns the same object typed as a Binding.
 */
package unnamed;

/**
 * Base of the bound property references.
 */
public abstract class BoundReference implements Binding {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public BoundReference(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public Binding asMarker() {
        return this;
    }
}
