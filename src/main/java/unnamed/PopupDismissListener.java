/*
 * Stamps the owning RoomPanel with the uptime of the dismissal and drops the panel's reference to
 * that popup; kind is stored but never read.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.PopupWindow;

// Dismissal of the microphone policy popup: remembers when, so the next tap does not reopen it.
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final RoomPanel owner;
    public final PopupWindow popup;
    public final int kind;

    public PopupDismissListener(RoomPanel owner, PopupWindow popup, int kind) {
        this.owner = owner;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        RoomPanel owner = this.owner;
        owner.micPopupDismissedAt = SystemClock.uptimeMillis();
        // The reference is cleared only if it still names this popup, so a newer popup opened in
        // the meantime stays tracked.
        if (owner.micPopup == this.popup) {
            owner.micPopup = null;
        }
    }
}
