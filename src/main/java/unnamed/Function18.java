package unnamed;

/**
 * Marker for a function of 18 arguments; only its class is used (ClassReference arity table).
 */
public interface Function18 extends Provider {
}
