/*
 * The neutral element for combining contexts: a stateless, serializable singleton through which
 * any fold, lookup or removal passes without effect.
 */
package unnamed;

import java.io.Serializable;

/**
 * Context with no elements. get finds nothing, minusKey changes nothing, and plus returns the
 * other context unchanged.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override // unnamed.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        // There is nothing to fold, so the initial value comes back untouched.
        return obj;
    }

    @Override // unnamed.CoroutineContext
    public final ContextElement get(ContextKey contextKey) {
        // getClass() forces a NullPointerException for a null key, although the key is otherwise
        // unused.
        contextKey.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        // Every instance behaves the same, so a constant hash fits. equals is not overridden, so
        // equality is by identity.
        return 0;
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext minusKey(ContextKey contextKey) {
        contextKey.getClass();
        return this;
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        // Example: INSTANCE.plus(ctx) returns ctx itself, so combining with the empty context
        // builds no new object.
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
