package unnamed;

/**
 * Marker for a function of 10 arguments; only its class is used (ClassReference arity table).
 */
public interface Function10 extends Provider {
}
