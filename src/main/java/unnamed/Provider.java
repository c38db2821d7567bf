package unnamed;

/**
 * Root marker of every function-like type; it declares nothing, so its subtypes stay lambda targets.
 */
public interface Provider {
}
