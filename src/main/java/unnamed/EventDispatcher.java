/*
 * A single-method sink for an activity's LifecycleEvent values.
 */
package unnamed;

/**
 * Takes the lifecycle events of an activity.
 */
public interface EventDispatcher {
    void dispatch(LifecycleEvent event);
}
