/*
 * Forwards lifecycle events to a handler and tracks the resulting state.
 */
package unnamed;

public final class LifecycleStateHolder {
    public LifecycleState state;
    public LifecycleHandler handler;

    public final void handleEvent(EventDispatcherProvider owner, LifecycleEvent lifecycleEvent) {
        LifecycleState targetState = lifecycleEvent.getTargetState();
        LifecycleState lifecycleState = this.state;
        // While the handler runs, state holds the lower of the old and target states; afterwards,
        // the target.
        this.state = targetState.compareTo(lifecycleState) < 0 ? targetState : lifecycleState;
        this.handler.handleEvent(owner, lifecycleEvent);
        this.state = targetState;
    }
}
