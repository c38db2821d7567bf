package unnamed;

/**
 * Marker for a function of 19 arguments; only its class is used (ClassReference arity table).
 */
public interface Function19 extends Provider {
}
