package unnamed;

import android.view.ViewTreeObserver;

/**
 * Durum hazır olduğunda bekleyen veriyi bırakır ve dinleyiciyi view'dan kaldırır.
 * Çıktı: çizimin sürüp sürmeyeceği (durumun hazır olup olmadığı).
 */
public final class DeferredDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final DrawState state;
    public final DataSourceHost view;

    public DeferredDrawListener(DrawState state, DataSourceHost view) {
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
