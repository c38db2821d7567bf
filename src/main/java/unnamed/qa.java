package unnamed;

// Delegates every operation to the wrapped context; the throwable is only carried along
public final class qa implements j7 {
    public final j7 e;
    public final Throwable f;

    public qa(j7 e, Throwable f) { this.e = e; this.f = f; }

    /**
     * Results of e and j are e's own contexts, not wrapped again, so f does not travel with them.
     */
    @Override
    public final Object d(Object obj, rg operation) {
        return e.d(obj, operation);
    }

    @Override
    public final j7 e(j7 context) {
        return e.e(context);
    }

    @Override
    public final h7 g(i7 key) {
        return e.g(key);
    }

    @Override
    public final j7 j(i7 key) {
        return e.j(key);
    }
}
