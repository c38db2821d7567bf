package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

// Code 100 of the message menu: the sender's user menu, on the main thread.
public final class ChatRunnable implements Runnable {
    public final RoomPanel panel;
    public final String userId;
    public final String friendlyName;
    public final JSONObject options;
    public final JSONObject extra;
    public final ViewGroup surface;
    public final String actionTag;

    public ChatRunnable(RoomPanel panel, String userId, String friendlyName, JSONObject options, JSONObject extra, ViewGroup surface, String actionTag) {
        this.panel = panel;
        this.userId = userId;
        this.friendlyName = friendlyName;
        this.options = options;
        this.extra = extra;
        this.surface = surface;
        this.actionTag = actionTag;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        FrameLayout anchor = this.surface instanceof FrameLayout ? (FrameLayout) this.surface : new FrameLayout(panel.context);
        JSONObject data = this.options != null ? this.options : new JSONObject();
        panel.mainHandler.post(() -> panel.showUserMenu(this.userId, this.friendlyName, data.optString("role"), data, anchor, this.actionTag));
    }
}
