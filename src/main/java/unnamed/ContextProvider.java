package unnamed;

/**
 * Exposes a j7 context from whatever implements this.
 */
public interface ContextProvider {
    j7 getContext();
}
