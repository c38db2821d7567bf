package unnamed;

public final class TaskWrapper extends TaskBase {
    public final Runnable runnable;

    public TaskWrapper(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.runnable;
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
