/*
 * Turns a ban-menu choice into a ban or unban request. The chosen number picks the action word,
 * and a RoomManagementTask is built to redraw the management view; both go to the room's executor
 * inside one RoomActionTask2.
 */
package unnamed;

import android.widget.FrameLayout;

/**
 * The choice in a user's ban menu: 0 lifts the ban, 1 bans, each by banType and clientId on the
 * room's executor; the management view reloads afterwards.
 */
public final class BanMenuActionCallback implements Function1 {
    public final RoomPanel room;
    public final String userId;
    public final String username;
    public final String banType;
    public final String clientId;
    /**
     * These refs, the location and the anchor view are not read here. They are passed on to
     * RoomManagementTask so the reload acts on the same shared view state.
     */
    public final BooleanRef targetInfo;
    public final IntRef onBanSelected;
    public final int[] location;
    public final IntRef onUnbanSelected;
    public final FrameLayout unbanAnchorView;
    public final ValueRef onBanSelectedCallback;
    public final ValueRef onUnbanSelectedCallback;

    public BanMenuActionCallback(RoomPanel room, String userId, String username, String banType, String clientId, BooleanRef targetInfo, IntRef onBanSelected, int[] location, IntRef onUnbanSelected, FrameLayout unbanAnchorView, ValueRef onBanSelectedCallback, ValueRef onUnbanSelectedCallback) {
        this.room = room;
        this.userId = userId;
        this.username = username;
        this.banType = banType;
        this.clientId = clientId;
        this.targetInfo = targetInfo;
        this.onBanSelected = onBanSelected;
        this.location = location;
        this.onUnbanSelected = onUnbanSelected;
        this.unbanAnchorView = unbanAnchorView;
        this.onBanSelectedCallback = onBanSelectedCallback;
        this.onUnbanSelectedCallback = onUnbanSelectedCallback;
    }

    @Override
    public final Object invoke(Object id) {
        // The menu passes its choice as a boxed Integer. Any value other than 0 or 1 sends nothing
        // and only returns Unit; for example, 0 sends "unban" for banType and clientId, and 1
        // sends "ban".
        int choice = (Integer) id;
        if (choice == 0 || choice == 1) {
            RoomManagementTask reload = new RoomManagementTask(targetInfo, onBanSelected, location, onUnbanSelected, unbanAnchorView, room, onBanSelectedCallback, onUnbanSelectedCallback, choice);
            room.executor.execute(new RoomActionTask2(room, banType, clientId, choice == 0 ? "unban" : "ban", reload, 6));
        }
        return Unit.INSTANCE;
    }
}
