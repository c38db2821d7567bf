/*
 * Collects runnables in a concurrent queue and hands the follow-up work to an executor. Each
 * onResult call adds the task before submitting a DelayedTask of kind 3 that holds this queue, so
 * the task is already queued when that work can run.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskQueue implements ResultCallback {
    public final ExecutorService executor;
    public final AtomicBoolean started;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();

    public TaskQueue(ExecutorService executorService) {
        this.executor = executorService;
        this.started = new AtomicBoolean(false);
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Runnable task) {
        this.queue.add(task);
        DelayedTask delayedTask = new DelayedTask(3, this);
        this.executor.execute(delayedTask);
    }
}
