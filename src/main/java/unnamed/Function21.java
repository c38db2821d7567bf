package unnamed;

/**
 * Marker for a function of 21 arguments; only its class is used (ClassReference arity table).
 */
public interface Function21 extends Provider {
}
