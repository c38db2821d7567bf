package unnamed;

import android.widget.LinearLayout;

/**
 * Draws the ban rows of one user into container. self holds this renderer, so a row action can
 * draw again.
 */
public final class BanRowRenderer {
    public final LinearLayout container;
    public final RoomPanel screen;
    public final ValueRef self;
    public final String roomId;
    public final String userId;

    public BanRowRenderer(LinearLayout container, RoomPanel screen, ValueRef self, String roomId, String userId) {
        this.container = container;
        this.screen = screen;
        this.self = self;
        this.roomId = roomId;
        this.userId = userId;
    }

    // Each draw starts from an empty container; no ban rows are known here yet.
    public final Object invoke() {
        this.container.removeAllViews();
        return Unit.INSTANCE;
    }
}
