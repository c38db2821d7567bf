package unnamed;

/**
 * Marker for a function of 7 arguments; only its class is used (ClassReference arity table).
 */
public interface Function7 extends Provider {
}
