/*
 * Adapts a plain Runnable into a TaskBase. run delegates straight to the wrapped block, and
 * toString builds a debug label.
 */
package unnamed;

public final class TaskImpl extends TaskBase {
    public final Runnable block;

    public TaskImpl(Runnable block, long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = block;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        // For a block of class Foo submitted at time 100 and not blocking, the label reads
        // Task[Foo@…, 100, Non-blocking], where … is CommonUtils.hexIdentity of the block.
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.block;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        // Uses the identity hash, so the runnable's own hashCode is never called; the time and
        // blocking flag come from TaskBase.
        sb.append(CommonUtils.hexIdentity(runnable));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.blocking ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }
}
