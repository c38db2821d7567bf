package unnamed;

/**
 * Marker for a function of 12 arguments; only its class is used (ClassReference arity table).
 */
public interface Function12 extends Provider {
}
