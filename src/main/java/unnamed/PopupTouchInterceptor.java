/*
 * Watches the popup's touches and dismisses the owner's current micPopup when a touch lands
 * outside it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

// A touch outside the microphone policy popup closes it.
public final class PopupTouchInterceptor implements View.OnTouchListener {
    public final RoomPanel owner;

    public PopupTouchInterceptor(RoomPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
            // Other touches return false, so the popup's own views still receive them.
            return false;
        }
        PopupWindow popup = this.owner.micPopup;
        if (popup != null) {
            popup.dismiss();
        }
        // The outside touch is consumed whether or not a popup was open.
        return true;
    }
}
