package unnamed;

/**
 * Marker for a function of 9 arguments; only its class is used (ClassReference arity table).
 */
public interface Function9 extends Provider {
}
