package unnamed;

/** A value a suspended frame keeps across its suspension. */
public final class PendingValue {
}
