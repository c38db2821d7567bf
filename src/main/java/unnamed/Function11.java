package unnamed;

/**
 * Marker for a function of 11 arguments; only its class is used (ClassReference arity table).
 */
public interface Function11 extends Provider {
}
