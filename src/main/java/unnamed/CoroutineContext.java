/*
 * Lookups go through get and removal through minusKey. plus merges two contexts by folding the
 * added context's elements onto this one.
 */
package unnamed;

/**
 * An indexed set of context elements, one per key.
 */
public interface CoroutineContext {
    Object fold(Object initial, Function2 operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    // The elements of context replace those of this context under the same key.
    default CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context returns this unchanged, with no fold.
        return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new SwitchFunction(2));
    }
}
