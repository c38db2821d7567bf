package unnamed;

/**
 * Marker for a function of 22 arguments; only its class is used (ClassReference arity table).
 */
public interface Function22 extends Provider {
}
