/*
 * Holds a completing job's fixed handler list and a root cause that may be replaced and read
 * across threads.
 */
package unnamed;

/** A job that is completing: its handler list and the first cause that cancelled it. */
public final class FinishingState {
    public final NodeList list;
    /**
     * Volatile, so a cause written by one thread is seen by readers on other threads.
     */
    public volatile Throwable rootCause;

    public FinishingState(NodeList list, Throwable rootCause) {
        this.list = list;
        this.rootCause = rootCause;
    }

    public final Throwable rootCause() {
        return rootCause;
    }
}
