package unnamed;

// Delegates every operation to the wrapped context; the throwable is only carried along
public final class qa implements CoroutineContext {
    public final CoroutineContext e;
    public final Throwable f;

    public qa(CoroutineContext e, Throwable f) { this.e = e; this.f = f; }

    /**
     * Results of plus and minusKey are e's own contexts, not wrapped again, so f does not travel with them.
     */
    @Override
    public final Object fold(Object obj, Function2 operation) {
        return e.fold(obj, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return e.plus(context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return e.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return e.minusKey(key);
    }
}
