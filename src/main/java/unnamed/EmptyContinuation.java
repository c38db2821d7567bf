/*
 * A shared marker continuation that fails fast: every use except toString throws
 * IllegalStateException, so code that still uses it after completion fails at once.
 */
package unnamed;

/**
 * Stands for a continuation that has already completed; using it is an error.
 */
public final class EmptyContinuation implements Continuation {
    /**
     * The class has no state, so this one shared instance serves all uses.
     */
    public static final EmptyContinuation ALREADY_COMPLETED = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public final String toString() {
        return "This continuation is already complete";
    }
}
