/*
 * Callback that exposes a coroutine context and takes its result through resumeWith.
 */
package unnamed;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
