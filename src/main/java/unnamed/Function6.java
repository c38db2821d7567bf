package unnamed;

/**
 * Marker for a function of 6 arguments; only its class is used (ClassReference arity table).
 */
public interface Function6 extends Provider {
}
