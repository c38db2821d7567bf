package unnamed;

/**
 * Exposes a CoroutineContext from whatever implements this.
 */
public interface ContextProvider {
    CoroutineContext getContext();
}
