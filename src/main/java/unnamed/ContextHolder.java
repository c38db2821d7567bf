package unnamed;

/**
 * Type of a local saved in a suspend frame.
 */
public final class ContextHolder {
}
