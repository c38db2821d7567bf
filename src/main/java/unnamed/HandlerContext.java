/*
 * Coroutine dispatcher backed by an Android Handler: dispatch always posts, and the immediate
 * variant skips dispatch when the caller is already on the handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs blocks by posting them to handler.
 */
public final class HandlerContext extends MainCoroutineDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public HandlerContext(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        // A non-immediate context builds an immediate twin on the same handler; the twin points
        // immediate at itself, so construction stops after one level.
        this.immediate = invokeImmediately ? this : new HandlerContext(handler, true);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }
}
