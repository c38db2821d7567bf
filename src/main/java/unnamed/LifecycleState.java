package unnamed;

/**
 * In order, so a later state compares greater.
 */
public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
