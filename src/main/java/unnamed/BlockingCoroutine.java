/*
 * A coroutine bound to one waiting thread. When it completes, afterCompletion unparks that thread
 * so it can return from its wait, unless the completing thread is the waiting thread itself, which
 * is already running.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class BlockingCoroutine extends AbstractCoroutine {
    public final Thread thread;
    public final Continuation continuation;

    public BlockingCoroutine(CoroutineContext coroutineScope, Thread thread, Continuation continuation) {
        super(coroutineScope, true);
        this.thread = thread;
        this.continuation = continuation;
    }

    @Override
    public final void afterCompletion(Object obj) {
        // Wakes the waiting thread when completion happens on another thread; a thread never
        // unparks itself.
        Thread current = Thread.currentThread();
        Thread thread = this.thread;
        if (!CommonUtils.areEqual(current, thread)) {
            LockSupport.unpark(thread);
        }
    }
}
