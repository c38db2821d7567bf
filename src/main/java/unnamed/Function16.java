package unnamed;

/**
 * Marker for a function of 16 arguments; only its class is used (ClassReference arity table).
 */
public interface Function16 extends Provider {
}
