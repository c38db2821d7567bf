/*
 * A single shared instance with no state or methods of its own.
 */
package unnamed;

/**
 * The shared thread for delays and timeouts.
 */
public final class DelayExecutor {
    public static final DelayExecutor INSTANCE = new DelayExecutor();
}
