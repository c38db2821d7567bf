/*
 * Runnable base that carries a mutable submission timestamp and blocking flag, both set by the
 * constructor and left public so they can be updated later.
 */
package unnamed;

/**
 * A task for a scheduler: when it was submitted and whether it may block.
 */
public abstract class TaskBase implements Runnable {
    public long submissionTime;
    public boolean blocking;

    public TaskBase(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
