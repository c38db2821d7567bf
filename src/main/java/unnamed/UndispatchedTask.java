/*
 * Mutable pair of a CoroutineContext and a state value. clearContext nulls both together.
 */
package unnamed;

/**
 * The context state an undispatched start saved, to be restored by its own coroutine.
 */
public final class UndispatchedTask {
    public CoroutineContext context;
    public Object state;

    public UndispatchedTask(CoroutineContext context, Object state) {
        this.context = context;
        this.state = state;
    }

    // Forgets the saved pair; true when nothing was saved, so the caller restores the context itself.
    public final boolean clearContext() {
        boolean saved = this.context != null;
        this.context = null;
        this.state = null;
        // Example: after new UndispatchedTask(ctx, s), clearContext returns false, and a second
        // call returns true.
        return !saved;
    }
}
