/*
 * Provider subtype that exposes a single getValue returning an untyped Object.
 */
package unnamed;

public interface ValueSupplier extends Provider {
    Object getValue();
}
