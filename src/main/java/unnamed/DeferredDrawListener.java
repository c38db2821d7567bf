package unnamed;

import android.view.ViewTreeObserver;

/**
 * Once the state is ready, drops the pending data and removes itself from the view. Answers
 * whether drawing may go on, that is whether the state is ready.
 */
public final class DeferredDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final DrawState state;
    public final FlutterView view;

    public DeferredDrawListener(DrawState state, FlutterView view) {
        this.state = state;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Returning false cancels this frame's draw, so drawing stays blocked until the state is
        // ready. The listener removes itself only when pending data is also present.
        if (state.ready && state.pending != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            state.pending = null;
        }

        return state.ready;
    }
}
