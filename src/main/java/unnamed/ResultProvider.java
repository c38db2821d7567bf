package unnamed;

/**
 * Reports whether a result is ready and exposes that result as a StateError.
 */
public interface ResultProvider {
    boolean isReady();

    StateError getResult();
}
