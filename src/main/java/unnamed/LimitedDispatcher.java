package unnamed;

import java.util.ArrayDeque;

/**
 * Runs the blocks given to it on dispatcher, never more than parallelism of them at once.
 */
public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final ArrayDeque queue = new ArrayDeque();
    public int running;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        synchronized (this.queue) {
            this.queue.add(block);
            if (this.running >= this.parallelism) {
                return;
            }
            this.running++;
        }
        this.dispatcher.dispatch(this, this);
    }

    // One worker: drains the queue, then gives its slot back.
    @Override
    public final void run() {
        while (true) {
            Runnable block;
            synchronized (this.queue) {
                block = (Runnable) this.queue.poll();
                if (block == null) {
                    this.running--;
                    return;
                }
            }
            try {
                block.run();
            } catch (Throwable t) {
                RuntimeUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
            }
        }
    }
}
