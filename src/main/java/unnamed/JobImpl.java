/*
 * Concrete job whose child-failure policy a subclass can override.
 */
package unnamed;

/**
 * A plain job completed from outside.
 */
public class JobImpl extends JobSupport {
    public JobImpl() {
        super(true);
    }

    // True lets a child's failure cancel this job; false (a supervisor) leaves the failure to the
    // child.
    public boolean cancelsOnChildFailure(Throwable cause) {
        return true;
    }

    @Override
    public final boolean onChildCancelled(Throwable cause) {
        // When the policy returns false, the superclass check is skipped and false is returned.
        return cancelsOnChildFailure(cause) && super.onChildCancelled(cause);
    }
}
