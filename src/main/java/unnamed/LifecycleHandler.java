package unnamed;

public interface LifecycleHandler {
    void handleEvent(EventDispatcherProvider owner, LifecycleEvent event);
}
