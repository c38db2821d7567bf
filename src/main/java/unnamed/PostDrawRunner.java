/*
 * Registered as a draw listener, it posts action to the view's queue on the first draw and posts
 * its own removal right after.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs action once, on the view's first draw. The listener cannot be removed while the draw is
 * being dispatched, so its removal is posted (DeferredViewAction's default kind).
 */
public final class PostDrawRunner implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable action;
    public boolean done;

    public PostDrawRunner(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onDraw() {
        // A draw can arrive before the posted removal runs; done keeps action from being posted
        // twice.
        if (done) {
            return;
        }
        done = true;
        view.post(action);
        view.post(new DeferredViewAction(3, this));
    }
}
