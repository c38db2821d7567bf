package unnamed;

/**
 * Marker for a function of 20 arguments; only its class is used (ClassReference arity table).
 */
public interface Function20 extends Provider {
}
