/*
 * Connects a parent job and a child job in both directions, through requireJob and childJob.
 */
package unnamed;

/**
 * The node of a child job in its parent's handler list: the child's failure goes to the parent
 * (the node's job), and the parent's completion cancels the child.
 */
public final class ChildHandleNode extends JobNode implements ChildHandle {
    public final JobSupport childJob;

    public ChildHandleNode(JobSupport childJob) {
        this.childJob = childJob;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        // The parent's answer is returned to the child unchanged.
        return requireJob().onChildCancelled(th);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        // The cause passed in is ignored; the child is given the parent job and reads the reason
        // from it.
        this.childJob.onParentCancelled(requireJob());
    }
}
