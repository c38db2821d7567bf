/*
 * A context that answers every lookup, fold and combination exactly as originalContext does, while
 * also holding a throwable. Code that receives it can read exception directly. None of the four
 * CoroutineContext calls ever looks at it.
 */
package unnamed;

// Delegates every operation to the wrapped context; the throwable is only carried along
public final class DownstreamExceptionContext implements CoroutineContext {
    public final CoroutineContext originalContext;
    public final Throwable exception;

    /**
     * Neither argument is checked. A null originalContext makes every later call fail with a
     * NullPointerException.
     */
    public DownstreamExceptionContext(CoroutineContext originalContext, Throwable exception) { this.originalContext = originalContext; this.exception = exception; }

    /**
     * Results of plus and minusKey are originalContext's own contexts, not wrapped again, so
     * exception does not travel with them.
     */
    @Override
    public final Object fold(Object obj, Function2 operation) {
        return originalContext.fold(obj, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return originalContext.plus(context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return originalContext.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return originalContext.minusKey(key);
    }
}
