/*
 * A handler that a finishing job attaches to one child. When that child completes, the handler
 * either starts waiting on the owner's next child through tryWaitForChild, or, with no child left,
 * computes the owner's final state and completes the owner. finishingState and state are passed on
 * unchanged from one wait to the next.
 */
package unnamed;

/**
 * Cannot be cancelled. It moves on to the child after expected and finalizes the owner when no
 * child is left to wait on.
 */
public final class ChildCompletion extends JobNode
{
    public final JobSupport owner;
    public final FinishingState finishingState;
    public final ChildHandleNode expected;
    public final Object state;
    
    public ChildCompletion(final JobSupport owner, final FinishingState finishingState, final ChildHandleNode expected, final Object state) {
        this.owner = owner;
        this.finishingState = finishingState;
        this.expected = expected;
        this.state = state;
    }
    
    @Override
    public final boolean isCancellable() {
        return false;
    }
    
    @Override
    public final void invoke(final Throwable t) {
        final ChildHandleNode expected = this.expected;
        // The search starts after expected, the child that just completed, so children already
        // waited on are not visited again.
        final ChildHandleNode child = JobSupport.nextChild(expected);
        final JobSupport owner = this.owner;
        final FinishingState finishingState = this.finishingState;
        final Object state = this.state;
        // If no later child can be waited on, the list is closed and the next child is looked up
        // once more. That catches one attached before the close.
        if (child == null || !owner.tryWaitForChild(finishingState, child, state)) {
            // ListClosed(2) is both the closing marker and the argument passed with it to
            // closeFor.
            finishingState.list.closeFor(new ListClosed(2), 2);
            final ChildHandleNode nextChild = JobSupport.nextChild(expected);
            if (nextChild == null || !owner.tryWaitForChild(finishingState, nextChild, state)) {
                // The owner completes only after both lookups fail to find a child to wait on.
                owner.afterCompletion(owner.computeFinalState(finishingState, state));
            }
        }
    }
}
