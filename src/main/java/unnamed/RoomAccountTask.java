/*
 * Two-step runnable for deleting a room management account. Mode 0 sends a delete request with the
 * session id and username. It then posts a mode 1 copy carrying the same state to the main
 * handler. If anything throws, a FailureReporter is posted instead. Mode 1 shows a toast of the
 * username followed by translated text 528, then reloads the management pages with the shared
 * refs, offsets and layout.
 */
package unnamed;

import android.os.Handler;
import android.widget.FrameLayout;

import org.json.JSONObject;

public final class RoomAccountTask implements Runnable {
    public final String username;
    public final IntRef indicatorTarget;
    public final ValueRef secondHolder;
    public final FrameLayout layout;
    public final IntRef indicator;
    public final BooleanRef callback;
    public final RoomPanel app;
    public final int[] offsets;
    public final ValueRef firstHolder;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RoomPanel roomPanel = app;
                Handler handler = roomPanel.mainHandler;
                String value = username;
                BooleanRef radioOption = callback;
                IntRef itemChoice = indicator;
                int[] offsetValues = offsets;
                IntRef targetChoice = indicatorTarget;
                FrameLayout frameLayout = layout;
                ValueRef holder = firstHolder;
                ValueRef holder2 = secondHolder;
                try {
                    roomPanel.sendRequest("/api/v1/room/manage/accounts", "POST", new JSONObject().put("sessionId", roomPanel.sessionId).put("action", "delete").put("username", value));
                    // Posted only after sendRequest returns without throwing, so the toast and
                    // reload follow only a completed request.
                    handler.post(new RoomAccountTask(roomPanel, value, radioOption, itemChoice, offsetValues, targetChoice, frameLayout, holder, holder2, 1));
                }
                catch (Exception e) {
                    // An exception from building the JSON or from sendRequest is reported through
                    // the main handler with case 19, and no mode 1 task is posted.
                    handler.post(new FailureReporter(roomPanel, e, 19));
                }
                break;
            }
            default: {
                RoomPanel roomPanel = app;
                String message = roomPanel.getTranslatedString(528);
                // The username comes first: for "user1" the toast reads "user1 " followed by the
                // translated text.
                String toastMessage = username + " " + message;
                RoomPanel.showToast(roomPanel, toastMessage);
                // The reload gets the same refs and layout captured when mode 0 was created, so it
                // updates the state shared with the page that started the delete.
                RoomPanel.reloadManagementPages(indicator, roomPanel, callback, indicatorTarget, offsets, layout, firstHolder, secondHolder);
            }
        }
    }

    public RoomAccountTask(RoomPanel roomPanel, String string, BooleanRef radioOption, IntRef itemChoice, int[] offsetValues, IntRef targetChoice, FrameLayout frameLayout, ValueRef holder, ValueRef holder2, int mode) {
        this.mode = mode;
        app = roomPanel;
        username = string;
        callback = radioOption;
        indicator = itemChoice;
        offsets = offsetValues;
        indicatorTarget = targetChoice;
        layout = frameLayout;
        firstHolder = holder;
        secondHolder = holder2;
    }
}
