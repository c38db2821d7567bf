/*
 * Acts only on down, up and cancel and ignores moves, so the shrunken scale lasts until the
 * gesture ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the view shrinks while pressed and returns to full size on release or cancel.
 * Kind 0 is for theme kit views, kind 1 for the profile viewer's larger cards and buttons. It
 * returns false, so clicks still fire.
 */
public final class PressEffectListener implements View.OnTouchListener {
    public final int kind;

    public PressEffectListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Kind 1 shrinks to 94% and any other kind to 97%, over 90 ms; the return to full
                // size takes 120 ms.
                float scale = kind == 1 ? 0.94F : 0.97F;
                v.animate().scaleX(scale).scaleY(scale).setDuration(90L).start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel restores the size too, so a gesture taken over by a parent does not leave
                // the view shrunk.
                v.animate().scaleX(1.0F).scaleY(1.0F).setDuration(120L).start();
                break;
            default:
                break;
        }
        return false;
    }
}
