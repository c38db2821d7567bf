package unnamed;

import android.widget.LinearLayout;

public final class BanCallback implements Function1 {
    public final int kind;
    public final RoomPanel chat;
    public final String roomId;
    public final String userId;

    public BanCallback(RoomPanel roomScreen, String str, String str2, int i) {
        this.kind = i;
        this.chat = roomScreen;
        this.roomId = str;
        this.userId = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit consumerResult = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                int code = num.intValue();
                RoomPanel roomScreen = this.chat;
                String str = this.roomId;
                String str2 = this.userId;
                // Code 10 sends RBNID with no value; any other code sends BANID with the code.
                if (code == 10) {
                    roomScreen.sendUserAction(str, str2, "RBNID", null);
                } else {
                    roomScreen.sendUserAction(str, str2, "BANID", num);
                }
                break;
            default:
                LinearLayout linearLayout = (LinearLayout) obj;
                // A null layout or userId throws NullPointerException here.
                linearLayout.getClass();
                this.userId.getClass();
                RoomPanel screen = this.chat;
                LinearLayout container = new LinearLayout(screen.context);
                // Vertical, padded 8, 18, 8 and 8 dp; it fills the parent's width and wraps its
                // content height.
                container.setOrientation(1);
                container.setPadding(screen.dpToPx(8), screen.dpToPx(18), screen.dpToPx(8), screen.dpToPx(8));
                linearLayout.addView(container, new LinearLayout.LayoutParams(-1, -2));
                PopupHolder objectRef = new PopupHolder();
                BanRowRenderer banRowRenderer = new BanRowRenderer(container, screen, objectRef, this.roomId, this.userId);
                // The renderer can reach itself through the ref, so it can render again later; the
                // ref is set before the first call.
                objectRef.value = banRowRenderer;
                banRowRenderer.invoke();
                break;
        }
        return consumerResult;
    }
}
