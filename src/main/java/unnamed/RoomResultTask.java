/*
 * Runnable built after a room request that switches on kind to drive the RoomPanel: clearing the
 * input, showing toasts, opening the end-of-session dialog or finishing an image upload.
 */
package unnamed;

import android.util.Log;

/**
 * Follow-ups of room requests chosen by kind: 0 session-ended notice, 1 message sent, 2 and 3
 * Account menu strings, 4 role set, 5 user action done, 6 chat image upload finished.
 */
public final class RoomResultTask implements Runnable {
    public final int kind;
    public final RoomPanel panel;
    public final Object text;

    public RoomResultTask(int kind, RoomPanel panel, String text) {
        this.kind = kind;
        this.panel = panel;
        // text is a String for every kind built through this constructor, and the kind 0 cast
        // relies on that.
        this.text = text;
    }

    // The upload follow-up; result is the uploaded image URL or an ErrorResult.
    public RoomResultTask(RoomPanel panel, Object result, int unused) {
        // The int argument only tells this overload apart from the other constructor and is
        // ignored; kind is always 6 here.
        this.kind = 6;
        this.panel = panel;
        this.text = result;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        switch (this.kind) {
            case 0:
                // The session ended with a reason: stop, tell the user, and close when they confirm.
                panel.endRoom();
                RoomPanel.showInputDialog$default(panel, (String) this.text, null, null, new DelegatedCallable(panel, 8), null, 22);
                return;
            case 1:
                panel.inputField.setText("");
                panel.updateButtons();
                panel.scheduleOnce();
                return;
            case 4:
            case 5:
                // Kind 4 appends one translated string and kind 5 another, after the user text; a
                // null text prints as "null".
                RoomPanel.showToast(panel, this.text + " " + panel.getTranslatedString(this.kind == 4 ? 529 : 528));
                return;
            case 6: {
                // The flag is cleared and the camera button refreshed before the outcome is
                // checked, so both success and failure end the uploading state.
                panel.uploadingImage = false;
                panel.updateCameraButton();
                Throwable error = ResultUnwrapper.exceptionOrNull(this.text);
                if (error != null) {
                    panel.showError(error);
                } else {
                    panel.scheduleOnce();
                }
                return;
            }
            default:
                // No menu entry defines Account kinds 1 and 2.
                Log.i("RoomResultTask", "account action " + this.kind + " for " + this.text);
                return;
        }
    }
}
