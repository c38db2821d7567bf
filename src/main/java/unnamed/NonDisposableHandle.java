/*
 * Shared no-op handle: dispose does nothing, getParent returns null, and childCancelled refuses
 * every child cancellation by returning false. Use INSTANCE rather than new instances.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final JobSupport getParent() {
        return null;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
