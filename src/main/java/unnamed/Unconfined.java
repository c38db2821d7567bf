/*
 * Abstract CoroutineDispatcher subtype that exposes one static constant, set in a static block.
 */
package unnamed;

public abstract class Unconfined extends CoroutineDispatcher {
    public static final int DEFAULT_FLAGS;

    static {
        // Always 0.
        DEFAULT_FLAGS = 0;
    }
}
