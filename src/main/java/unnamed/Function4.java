package unnamed;

/**
 * Marker for a function of 4 arguments; only its class is used (ClassReference arity table).
 */
public interface Function4 extends Provider {
}
