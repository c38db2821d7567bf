package unnamed;

import android.widget.FrameLayout;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Handles a menu choice by index: 0 copies the entry's text, 1 bans by client id, 2 bans by IP,
 * and 3 runs ClearLogTask. Any other index does nothing, and Unit.INSTANCE is always returned.
 */
public final class LogRowMenuHandler implements Function1 {
    public final String role;
    public final RoomPanel roomPanel;
    public final boolean useLoginInfo;
    public final JSONObject entry;
    public final BooleanRef radioOption;
    public final IntRef itemChoice;
    public final int[] location;
    public final IntRef otherChoice;
    public final FrameLayout frameLayout;
    public final ValueRef popupHolder;
    public final ValueRef otherPopupHolder;

    public LogRowMenuHandler(String role, RoomPanel roomPanel, boolean useLoginInfo, JSONObject entry, BooleanRef radioOption, IntRef itemChoice, int[] location, IntRef otherChoice, FrameLayout frameLayout, ValueRef popupHolder, ValueRef otherPopupHolder) {
        this.role = role;
        this.roomPanel = roomPanel;
        this.useLoginInfo = useLoginInfo;
        this.entry = entry;
        this.radioOption = radioOption;
        this.itemChoice = itemChoice;
        this.location = location;
        this.otherChoice = otherChoice;
        this.frameLayout = frameLayout;
        this.popupHolder = popupHolder;
        this.otherPopupHolder = otherPopupHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        String text;
        int intValue = ((Integer) obj).intValue();
        RoomPanel roomPanel = this.roomPanel;
        Executor executor = roomPanel.executor;
        JSONObject entry = this.entry;
        Unit unit = Unit.INSTANCE;
        // For role "master" (any case), choices 1 and 2 are refused with toast string 274 instead
        // of a ban. All other indices take the normal path.
        if (intValue < 1 || 3 <= intValue || !StringChecks.equalsIgnoreCaseNullable(this.role, "master")) {
            if (intValue == 0) {
                if (this.useLoginInfo) {
                    text = RoomPanel.buildLoginInfo(roomPanel, entry);
                } else {
                    text = RoomPanel.buildSummary(roomPanel, entry);
                }
                roomPanel.copyRoomLog(text);
            } else if (intValue == 1) {
                // Both bans run on the panel's executor, not on the calling thread.
                executor.execute(new RoomActionTask2(roomPanel, "pc", entry.optString("clientId"), "ban", new RoomManagementTask(radioOption, itemChoice, location, otherChoice, frameLayout, roomPanel, popupHolder, otherPopupHolder, 2), 6));
            } else if (intValue == 2) {
                executor.execute(new RoomActionTask2(roomPanel, "ip", entry.optString("ip"), "ban", new RoomManagementTask(radioOption, itemChoice, location, otherChoice, frameLayout, roomPanel, popupHolder, otherPopupHolder, 3), 6));
            } else if (intValue == 3) {
                executor.execute(new ClearLogTask(roomPanel, otherChoice, radioOption, itemChoice, location, frameLayout, popupHolder, otherPopupHolder));
            }
        } else {
            String translatedString = roomPanel.getTranslatedString(274);
            RoomPanel.showToast(roomPanel, translatedString);
        }
        return unit;
    }
}
