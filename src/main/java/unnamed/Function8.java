package unnamed;

/**
 * Marker for a function of 8 arguments; only its class is used (ClassReference arity table).
 */
public interface Function8 extends Provider {
}
