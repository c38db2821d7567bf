package unnamed;

/**
 * A dispatcher onto the main thread; immediate runs blocks in place when already on it.
 */
public abstract class MainCoroutineDispatcher extends CoroutineDispatcher {
    public MainCoroutineDispatcher immediate;
}
