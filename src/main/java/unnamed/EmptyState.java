package unnamed;

/**
 * A job state with no handler list: getList is always null, and isActive is fixed at construction.
 */
public final class EmptyState implements Incomplete {
    public static final EmptyState ACTIVE = new EmptyState(true);
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
