/*
 * Holds the details of a chat message's sender and, when run, posts showUserMenu to the panel's
 * main handler.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

// Code 100 of the message menu: the sender's user menu, on the main thread.
public final class ChatRunnable implements Runnable {
    public final RoomPanel panel;
    public final String userId;
    public final String username;
    public final JSONObject sender;
    public final JSONObject message;
    public final ViewGroup anchorView;
    public final String source;

    public ChatRunnable(RoomPanel panel, String userId, String username, JSONObject sender, JSONObject message, ViewGroup anchorView, String source) {
        this.panel = panel;
        this.userId = userId;
        this.username = username;
        this.sender = sender;
        this.message = message;
        this.anchorView = anchorView;
        this.source = source;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        // An anchor that is not a FrameLayout is replaced by a new FrameLayout on the panel's
        // context, so showUserMenu always receives one.
        FrameLayout anchor = this.anchorView instanceof FrameLayout ? (FrameLayout) this.anchorView : new FrameLayout(panel.context);
        // A missing sender becomes an empty JSONObject, so the role is read from that object
        // instead of failing on null.
        JSONObject data = this.sender != null ? this.sender : new JSONObject();
        // Posting queues the menu for a later turn of the main handler, even when run is already
        // on the main thread.
        panel.mainHandler.post(() -> panel.showUserMenu(this.userId, this.username, data.optString("role"), data, anchor, this.source));
    }
}
