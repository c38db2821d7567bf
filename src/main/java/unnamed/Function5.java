package unnamed;

/**
 * Marker for a function of 5 arguments; only its class is used (ClassReference arity table).
 */
public interface Function5 extends Provider {
}
