package unnamed;

/**
 * Cannot be cancelled. It moves on to the child after expected and finalizes the owner when no
 * child is left to wait on.
 */
public final class CancellableResume extends AbstractJob
{
    public final CoroutineContextHolder owner;
    public final FinishingState segment;
    public final ChildJobHandle expected;
    public final Object state;
    
    public CancellableResume(final CoroutineContextHolder owner, final FinishingState segment, final ChildJobHandle expected, final Object state) {
        this.owner = owner;
        this.segment = segment;
        this.expected = expected;
        this.state = state;
    }
    
    @Override
    public final boolean isCancellable() {
        return false;
    }
    
    @Override
    public final void onCancelled(final Throwable t) {
        final ChildJobHandle expected = this.expected;
        final ChildJobHandle child = CoroutineContextHolder.nextChild(expected);
        final CoroutineContextHolder owner = this.owner;
        final FinishingState segment = this.segment;
        final Object state = this.state;
        // If no later child can be waited on, the list is closed and the next child is looked up
        // once more. That catches one attached before the close.
        if (child == null || !owner.tryWaitForChild(segment, child, state)) {
            segment.list.closeFor(new ListClosed(2), 2);
            final ChildJobHandle nextChild = CoroutineContextHolder.nextChild(expected);
            if (nextChild == null || !owner.tryWaitForChild(segment, nextChild, state)) {
                // The owner completes only after both lookups fail to find a child to wait on.
                owner.afterCompletion(owner.computeFinalState(segment, state));
            }
        }
    }
}
