package unnamed;

/**
 * Provider with no result: getResult is always null, and readiness is fixed at construction.
 */
public final class EmptyState implements ResultProvider {
    public static final EmptyState ACTIVE = new EmptyState(true);
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isReady() {
        return this.active;
    }

    @Override
    public final StateError getResult() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
