package unnamed;

/**
 * A plain job completed from outside.
 */
public class InterruptibleJob extends CoroutineContextHolder {
    public InterruptibleJob() {
        super(true);
    }

    // True lets a child's failure cancel this job; false (a supervisor) leaves the failure to the
    // child.
    public boolean shouldIgnore(Throwable cause) {
        return true;
    }

    @Override
    public final boolean onChildCancelled(Throwable cause) {
        return shouldIgnore(cause) && super.onChildCancelled(cause);
    }
}
