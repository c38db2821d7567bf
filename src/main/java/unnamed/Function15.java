package unnamed;

/**
 * Marker for a function of 15 arguments; only its class is used (ClassReference arity table).
 */
public interface Function15 extends Provider {
}
