package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs blocks by posting them to handler.
 */
public final class MainHandlerDispatcher extends MainDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainHandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new MainHandlerDispatcher(handler, true);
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
