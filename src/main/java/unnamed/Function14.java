package unnamed;

/**
 * Marker for a function of 14 arguments; only its class is used (ClassReference arity table).
 */
public interface Function14 extends Provider {
}
