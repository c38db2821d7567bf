package unnamed;

/**
 * Always reports itself cancellable. Cancellations are forwarded to the attached job or to the
 * parent holder.
 */
public final class ChildJobHandle extends AbstractJob implements ChildLink {
    public final CoroutineContextHolder parent;

    public ChildJobHandle(CoroutineContextHolder coroutineContextHolder) {
        this.parent = coroutineContextHolder;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return requireJob().onChildCancelled(th);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.parent.onParentCancelled(requireJob());
    }
}
