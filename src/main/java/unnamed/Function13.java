package unnamed;

/**
 * Marker for a function of 13 arguments; only its class is used (ClassReference arity table).
 */
public interface Function13 extends Provider {
}
