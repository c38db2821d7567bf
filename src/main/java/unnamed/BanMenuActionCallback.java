package unnamed;

import android.widget.FrameLayout;

/**
 * The choice in a user's ban menu: 0 lifts the ban, 1 bans, each by banType and banValue on the
 * room's executor; the management view reloads afterwards.
 */
public final class BanMenuActionCallback implements Callback2 {
    public final RoomPanel room;
    public final String userId;
    public final String username;
    public final String banType;
    public final String banValue;
    public final RadioOption loading;
    public final ItemChoice tab;
    public final int[] pages;
    public final ItemChoice tab2;
    public final FrameLayout content;
    public final PopupHolder pageData;
    public final PopupHolder renderPage;

    public BanMenuActionCallback(RoomPanel room, String userId, String username, String banType, String banValue, RadioOption loading, ItemChoice tab, int[] pages, ItemChoice tab2, FrameLayout content, PopupHolder pageData, PopupHolder renderPage) {
        this.room = room;
        this.userId = userId;
        this.username = username;
        this.banType = banType;
        this.banValue = banValue;
        this.loading = loading;
        this.tab = tab;
        this.pages = pages;
        this.tab2 = tab2;
        this.content = content;
        this.pageData = pageData;
        this.renderPage = renderPage;
    }

    @Override
    public final Object invoke(Object id) {
        int choice = (Integer) id;
        if (choice == 0 || choice == 1) {
            RoomManagementTask reload = new RoomManagementTask(loading, tab, pages, tab2, content, room, pageData, renderPage, choice);
            room.executor.execute(new RoomActionTask2(room, banType, banValue, choice == 0 ? "unban" : "ban", reload, 6));
        }
        return Unit.INSTANCE;
    }
}
