/*
 * Callback whose behaviour is picked by kind. Kind 0 takes an Integer code and asks the room panel
 * to send a user action for the stored user, choosing the action by that code. Any other kind
 * takes a LinearLayout, appends a padded vertical container to it, and fills that container by
 * running a BanRowRenderer for the same user.
 */
package unnamed;

import android.widget.LinearLayout;

public final class BanCallback implements Function1 {
    public final int kind;
    public final RoomPanel chat;
    public final String userId;
    public final String username;

    public BanCallback(RoomPanel roomScreen, String userId, String username, int i) {
        this.kind = i;
        this.chat = roomScreen;
        this.userId = userId;
        this.username = username;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit consumerResult = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                int code = num.intValue();
                RoomPanel roomScreen = this.chat;
                String userId = this.userId;
                String username = this.username;
                // Code 10 sends RBNID with no extra argument; any other code, such as 3, sends
                // BANID with the Integer itself passed along.
                if (code == 10) {
                    roomScreen.sendUserAction(userId, username, "RBNID", null);
                } else {
                    roomScreen.sendUserAction(userId, username, "BANID", num);
                }
                break;
            default:
                LinearLayout linearLayout = (LinearLayout) obj;
                // A null layout or username throws NullPointerException here.
                linearLayout.getClass();
                this.username.getClass();
                RoomPanel screen = this.chat;
                LinearLayout container = new LinearLayout(screen.context);
                // Orientation 1 is LinearLayout.VERTICAL; padding is 8 dp on the sides and bottom
                // and 18 dp on top, each converted through dpToPx.
                container.setOrientation(1);
                container.setPadding(screen.dpToPx(8), screen.dpToPx(18), screen.dpToPx(8), screen.dpToPx(8));
                // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
                linearLayout.addView(container, new LinearLayout.LayoutParams(-1, -2));
                ValueRef objectRef = new ValueRef();
                BanRowRenderer banRowRenderer = new BanRowRenderer(container, screen, objectRef, this.userId, this.username);
                // The ref is filled after the renderer is built and before invoke, so it already
                // holds the renderer while invoke runs.
                objectRef.value = banRowRenderer;
                banRowRenderer.invoke();
                break;
        }
        return consumerResult;
    }
}
