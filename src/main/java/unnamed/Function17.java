package unnamed;

/**
 * Marker for a function of 17 arguments; only its class is used (ClassReference arity table).
 */
public interface Function17 extends Provider {
}
