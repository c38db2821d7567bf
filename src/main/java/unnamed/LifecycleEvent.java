/*
 * Lists lifecycle events and maps each one to the state it leaves the owner in. Stopping returns
 * to CREATED and pausing returns to STARTED, mirroring the states entered on the way up.
 */
package unnamed;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

    public final LifecycleState getTargetState() {
        switch(this) {
            case ON_CREATE: 
            case ON_STOP: {
                return LifecycleState.CREATED;
            }
            case ON_START: 
            case ON_PAUSE: {
                return LifecycleState.STARTED;
            }
            case ON_RESUME: {
                return LifecycleState.RESUMED;
            }
            case ON_DESTROY: {
                return LifecycleState.DESTROYED;
            }
            // ON_ANY has no target state and is reported through failIllegalArgumentMessage.
            default: {
                CommonUtils.failIllegalArgumentMessage(this + " has no target state");
                // Reached only if failIllegalArgumentMessage returns; callers then get null for
                // ON_ANY.
                return null;
            }
        }
    }
}
