package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Builds the ban menu for one user. Item 0 is always present. Item 1 appears only when the room
 * allows device bans and the user has a non-blank identifier.
 */
public final class BanMenuClickListener implements View.OnClickListener {
    public final RoomPanel room;
    public final RadioOption userInfo;
    public final JSONObject userJson;
    public final JSONObject roomJson;
    public final FrameLayout anchorView;
    public final String userId;
    public final String username;
    public final RadioOption targetInfo;
    public final ItemChoice onBanSelected;
    public final int[] location;
    public final ItemChoice onUnbanSelected;
    public final FrameLayout unbanAnchorView;
    public final PopupHolder onBanSelectedCallback;
    public final PopupHolder onUnbanSelectedCallback;

    public BanMenuClickListener(RoomPanel room, RadioOption userInfo, JSONObject userJson, JSONObject roomJson,
                                FrameLayout anchorView, String userId, String username, RadioOption targetInfo,
                                ItemChoice onBanSelected, int[] location, ItemChoice onUnbanSelected,
                                FrameLayout unbanAnchorView, PopupHolder onBanSelectedCallback, PopupHolder onUnbanSelectedCallback) {
        this.room = room;
        this.userInfo = userInfo;
        this.userJson = userJson;
        this.roomJson = roomJson;
        this.anchorView = anchorView;
        this.userId = userId;
        this.username = username;
        this.targetInfo = targetInfo;
        this.onBanSelected = onBanSelected;
        this.location = location;
        this.onUnbanSelected = onUnbanSelected;
        this.unbanAnchorView = unbanAnchorView;
        this.onBanSelectedCallback = onBanSelectedCallback;
        this.onUnbanSelectedCallback = onUnbanSelectedCallback;
    }

    @Override
    public final void onClick(View view) {
        ArrayList menuItems = CollectionsKt.arrayListOf(new RoomQuickAction[]{
                new RoomQuickAction(0,
                        room.localize("\u0641\u0643 \u0627\u0644\u062d\u0638\u0631",
                                "Unban", "Yasa\u011f\u0131 kald\u0131r"), null)
        });

        RadioOption userInfo = this.userInfo;
        // A checked option selects an IP ban keyed by "ip". Otherwise a device ban of type "pc" is
        // keyed by "clientId".
        String banType = userInfo.value ? "ip" : "pc";
        String banKey = userInfo.value ? "ip" : "clientId";
        // optString returns an empty string for a missing key, so the blank check below then hides
        // the ban item.
        String clientId = userJson.optString(banKey);

        if (roomJson.optBoolean("canDeviceBan")) {
            clientId.getClass();
            if (!StringChecks.isBlank(clientId)) {
                String banTitle;
                if (userInfo.value) {
                    banTitle = room.localize("حظر رقم الاي بي",
                            "Block IP Address", "IP adresini engelle");
                } else {
                    banTitle = room.localize("حظر الجهاز",
                            "Ban Machine", "Cihazı yasakla");
                }
                menuItems.add(new RoomQuickAction(1, banTitle, null));
            }
        }

        // The ban type and identifier are passed even when the ban item was not added.
        BanMenuActionCallback menuCallback = new BanMenuActionCallback(room, userId, username, banType, clientId, targetInfo,
                onBanSelected, location, onUnbanSelected, unbanAnchorView,
                onBanSelectedCallback, onUnbanSelectedCallback);
        room.showActionMenu(anchorView, menuItems, menuCallback);
    }
}
