/*
 * Redraws one user's ban rows into container. self refers back to this renderer, so a row's action
 * can trigger a fresh draw, and each draw begins by removing every view in container.
 */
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
    public final String userId;
    public final String username;

    public BanRowRenderer(LinearLayout container, RoomPanel screen, ValueRef self, String userId, String username) {
        this.container = container;
        this.screen = screen;
        this.self = self;
        this.userId = userId;
        this.username = username;
    }

    // Each draw starts from an empty container; no ban rows are known here yet.
    public final Object invoke() {
        this.container.removeAllViews();
        return Unit.INSTANCE;
    }
}
