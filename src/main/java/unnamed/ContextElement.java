/*
 * An element answers as a one-entry context, found under getKey.
 */
package unnamed;

/**
 * One element of a context; it is also a context holding only itself.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
