/*
 * Stores what identifies a method reference: arity, an optional bound receiver, owner class, name,
 * signature and flags.
 */
package unnamed;

/**
 * Base of the method references; the subclasses call the named method on receiver.
 */
public abstract class FunctionReferenceBase {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        // Builds an unbound reference, with receiver left null.
        this(arity, null, owner, name, signature, flags, 0);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
