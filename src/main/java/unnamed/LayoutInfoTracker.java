package unnamed;

/**
 * Window layout source for activities, backed by a registry of layout listeners.
 */
public final class LayoutInfoTracker {
    public final WindowLayoutRegistry registry;

    public LayoutInfoTracker(WindowLayoutRegistry registry) {
        this.registry = registry;
    }
}
