/*
 * Builds and shows the ban action menu for one user of a room panel when its view is clicked. The
 * menu always offers an unban entry with id 0. It adds a device or IP ban entry with id 1 only
 * when the room data sets canDeviceBan and the target has a non-blank ban value. The ban type and
 * value are chosen by the shared ipBan flag. They travel with the rest of the captured state into
 * a BanMenuActionCallback, which handles the chosen item.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public final class BanMenuClickListener implements View.OnClickListener {
    public final RoomPanel room;
    /**
     * Shared flag that is read on each click rather than at construction, so changing it between
     * clicks changes the menu built next.
     */
    public final BooleanRef ipBan;
    public final JSONObject target;
    public final JSONObject roomData;
    public final FrameLayout anchor;
    public final String userId;
    public final String username;
    public final BooleanRef loading;
    public final IntRef tab;
    public final int[] pages;
    public final IntRef tab2;
    public final FrameLayout content;
    public final ValueRef pageData;
    public final ValueRef renderPage;

    public BanMenuClickListener(RoomPanel room, BooleanRef ipBan, JSONObject target, JSONObject roomData,
                                FrameLayout anchor, String userId, String username, BooleanRef loading,
                                IntRef tab, int[] pages, IntRef tab2,
                                FrameLayout content, ValueRef pageData, ValueRef renderPage) {
        this.room = room;
        this.ipBan = ipBan;
        this.target = target;
        this.roomData = roomData;
        this.anchor = anchor;
        this.userId = userId;
        this.username = username;
        this.loading = loading;
        this.tab = tab;
        this.pages = pages;
        this.tab2 = tab2;
        this.content = content;
        this.pageData = pageData;
        this.renderPage = renderPage;
    }

    @Override
    public final void onClick(View view) {
        ArrayList menuItems = CollectionsKt.arrayListOf(new RoomQuickAction[]{
                new RoomQuickAction(0,
                        room.localize("\u0641\u0643 \u0627\u0644\u062d\u0638\u0631",
                                "Unban", "Yasa\u011f\u0131 kald\u0131r"), null)
        });

        BooleanRef ipBan = this.ipBan;
        // IP mode sends the type "ip" and reads the target's "ip" field; device mode sends "pc"
        // and reads "clientId". For a target {"clientId":"abc"} in device mode, banValue is "abc".
        String banType = ipBan.value ? "ip" : "pc";
        String banKey = ipBan.value ? "ip" : "clientId";
        String banValue = target.optString(banKey);

        // The ban entry needs both the room permission and a usable value; if either is missing,
        // only the unban entry is shown.
        if (roomData.optBoolean("canDeviceBan")) {
            // Null check on banValue before the blank test.
            banValue.getClass();
            if (!StringChecks.isBlank(banValue)) {
                String banTitle;
                if (ipBan.value) {
                    banTitle = room.localize("حظر رقم الاي بي",
                            "Block IP Address", "IP adresini engelle");
                } else {
                    banTitle = room.localize("حظر الجهاز",
                            "Ban Machine", "Cihazı yasakla");
                }
                menuItems.add(new RoomQuickAction(1, banTitle, null));
            }
        }

        // The callback receives the type and value computed here, so the item handler bans by the
        // same field the menu was built from.
        BanMenuActionCallback menuCallback = new BanMenuActionCallback(room, userId, username, banType, banValue, loading,
                tab, pages, tab2, content,
                pageData, renderPage);
        room.showActionMenu(anchor, menuItems, menuCallback);
    }
}
