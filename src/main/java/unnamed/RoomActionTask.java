/*
 * Runs one of many room-panel operations, chosen by the action code fixed at construction, against
 * the shared fields of a single RoomPanel. Cases 1, 8, 11 and 13 call sendRequest and report their
 * outcome by posting further tasks to the panel's mainHandler, often another RoomActionTask with
 * codes such as 3, 4, 14 or 16. Case 23 sends a leave request and ignores its outcome. The
 * remaining cases change views, flags or polling state directly, and any code without a case falls
 * through to recalculating the input height.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;
import com.tordatro.wero_new.WeroRoomService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class RoomActionTask implements Runnable {
    /**
     * Selects the switch case in run; any value without a case, such as 28, reaches the default
     * branch.
     */
    public final int action;
    public final RoomPanel host;

    public RoomActionTask(RoomPanel roomPanel, int i) {
        this.action = i;
        this.host = roomPanel;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (!this.host.isChecked) {
                    // photoOverlay is hidden only when isChecked is false.
                    this.host.photoOverlay.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                RoomPanel roomPanel = this.host;
                AtomicBoolean busy = roomPanel.busy;
                Handler tickHandler = roomPanel.mainHandler;
                // busy is cleared in the finally block on every exit from this case, including the
                // early returns and the exception path.
                try {
                    // sessionId is URL-encoded, and after carries eventCursor so the server can
                    // limit what it returns.
                    JSONObject json = roomPanel.sendRequest("/api/v1/room/state?sessionId=" + Uri.encode(roomPanel.sessionId) + "&after=" + roomPanel.eventCursor, "GET", null);
                    // A reply without ok set to true is dropped without notice; only ok replies
                    // are applied, through RoomStateTask kind 0.
                    if (json.optBoolean("ok")) {
                        tickHandler.post(new RoomStateTask(roomPanel, json, 0));
                    }
                    return;
                } catch (Exception exception) {
                    exception.getMessage();
                    String message = exception.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    // A failure whose message lacks room-session-expired counts as a poll failure
                    // through action 3, and the case then ends at the check below.
                    if (!StringChecks.contains(message, "room-session-expired", false)) {
                        tickHandler.post(new RoomActionTask(roomPanel, 3));
                    }
                    String notice = "";
                    // An expired-session error carries "|"-separated fields after the marker.
                    if (StringChecks.contains(message, "room-session-expired", false)) {
                        // Splitting with limit -1 keeps empty trailing fields, and indexes count
                        // from the start of the whole message, so in
                        // "room-session-expired|admin|spam" field 1 is "admin" and field 2 is
                        // "spam".
                        String segment = (String) CollectionsKt.getOrNull(1, Arrays.asList(message.split("\\|", -1)));
                        // A missing or blank field 1 sends the panel down the reconnect path of
                        // action 4 instead of building a notice.
                        if (StringChecks.isBlank(segment == null ? notice : segment)) {
                            tickHandler.post(new RoomActionTask(roomPanel, 4));
                            return;
                        }
                    }
                    if (!StringChecks.contains(message, "room-session-expired", false)) {
                        return;
                    }
                    List parts = Arrays.asList(message.split("\\|", -1));
                    // Field 3 equal to "server" selects the fixed server notice; otherwise fields
                    // 1 and 2, each empty if absent, go to formatDisconnectMessage, so the example
                    // above gives formatDisconnectMessage("admin", "spam").
                    if (CommonUtils.areEqual(CollectionsKt.getOrNull(3, parts), "server")) {
                        notice = roomPanel.localize("تم فصلك من الغرفة من SERVER", "You were disconnected from the room by SERVER", "SERVER tarafından odadan çıkarıldınız");
                    } else {
                        String disconnectedBy = (String) CollectionsKt.getOrNull(1, parts);
                        if (disconnectedBy == null) {
                            disconnectedBy = "";
                        }
                        String disconnectReason = (String) CollectionsKt.getOrNull(2, parts);
                        if (disconnectReason != null) {
                            notice = disconnectReason;
                        }
                        notice = roomPanel.formatDisconnectMessage(disconnectedBy, notice);
                    }
                    // The chosen notice is handed to RoomResultTask kind 0 on the main handler.
                    tickHandler.post(new RoomResultTask(0, roomPanel, notice));
                    return;
                } finally {
                    busy.set(false);
                }
            case 2:
                this.host.contentScroll.fullScroll(View.FOCUS_DOWN);
                return;
            case 3:
                RoomPanel offlinePanel = this.host;
                // pollFailures counts failures. The overlay and notification appear from the second
                // failure on, never on the first.
                if (!offlinePanel.roomClosed && offlinePanel.firstStateApplied) {
                    offlinePanel.pollFailures++;
                    // Example: starting from 0, the first failure leaves pollFailures at 1 and
                    // returns; the second makes it 2, and every later failure passes this check
                    // too, since nothing here resets the counter.
                    if (offlinePanel.pollFailures >= 2) {
                        offlinePanel.showErrorOverlay();
                        // When there is no ConnectivityManager or no active network, the device
                        // counts as offline, and that choice picks one of two translated strings
                        // for the notification text.
                        Object systemService = offlinePanel.context.getSystemService("connectivity");
                        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                        int offline = (connectivityManager != null ? connectivityManager.getActiveNetwork() : null) == null ? 1 : 0;
                        WeroNotifier notifier = offlinePanel.getNotifier();
                        String translatedString = offlinePanel.getTranslatedString(offline != 0 ? 390 : 344);
                        notifier.getClass();
                        // Only when notifications are enabled, the notifier is set to silent and
                        // an ongoing, low-priority, silent notification with id 1 is built. It is
                        // stored as the room service's foregroundNotification and then posted
                        // through notifySafely.
                        if (notifier.showNotifications) {
                            notifier.silent = true;
                            NotificationBuilder builder = notifier.buildNotification("wero_room", R.drawable.notfi, "wero", translatedString, null, 1);
                            builder.notification.flags |= Notification.FLAG_ONGOING_EVENT;
                            builder.priority = -1;
                            builder.silent = true;
                            Notification notification = builder.build();
                            notification.getClass();
                            Notification previous = WeroRoomService.foregroundNotification;
                            WeroRoomService.foregroundNotification = notification;
                            notifier.notifySafely(1, notification);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                RoomPanel reconnectPanel = this.host;
                reconnectPanel.endRoom();
                // endRoom always runs. reconnecting is set before anything else, so a second
                // action 4 skips the overlay and reconnect.
                if (!reconnectPanel.roomClosed && !reconnectPanel.closeRequested && !reconnectPanel.reconnecting) {
                    reconnectPanel.reconnecting = true;
                    // The banState handle, if present, is invoked before the error overlay is
                    // shown and reconnect starts.
                    OverlayHandle messageBox = reconnectPanel.banState;
                    if (messageBox != null) {
                        messageBox.invoke();
                    }
                    reconnectPanel.showErrorOverlay();
                    reconnectPanel.reconnect();
                    return;
                }
                return;
            case 5:
                RoomPanel layoutPanel = this.host;
                // pendingTask is cleared even when the panel is closed. Only the relayout depends
                // on roomClosed.
                layoutPanel.pendingTask = null;
                if (!layoutPanel.roomClosed) {
                    layoutPanel.getContainer().requestLayout();
                    return;
                }
                return;
            case 6:
                // The emoji sheet is hidden with its alpha reset to 1, so it is fully opaque when
                // it is next shown. Its open and highlighted flags are cleared and a relayout is
                // requested.
                RoomPanel emojiClosePanel = this.host;
                final View emojiSheet = emojiClosePanel.sheetContainer;
                emojiSheet.setVisibility(View.GONE);
                emojiSheet.setAlpha(1.0f);
                emojiClosePanel.emojiSheetOpen = false;
                emojiClosePanel.highlighted = false;
                emojiClosePanel.getContainer().requestLayout();
                return;
            case 7:
                // The attach panel is hidden with its alpha restored to 1 for its next appearance;
                // unlike action 6, no relayout is requested.
                View view = this.host.attachPanel;
                view.setVisibility(View.GONE);
                view.setAlpha(1.0f);
                return;
            case 8:
                RoomPanel managePanel = this.host;
                Handler manageHandler = managePanel.mainHandler;
                try {
                    // The request asks for page 1 of both the login and admin lists. The reply
                    // goes to RoomStateTask kind 1 without an ok check, and any failure goes to
                    // FailureReporter code 5.
                    JSONObject update = managePanel.sendRequest("/api/v1/room/manage?sessionId=" + Uri.encode(managePanel.sessionId) + "&loginPage=1&adminPage=1", "GET", null);
                    manageHandler.post(new RoomStateTask(managePanel, update, 1));
                    return;
                } catch (Exception exception) {
                    manageHandler.post(new FailureReporter(managePanel, exception, 5));
                    return;
                }
            case 9:
                this.host.reconnect();
                return;
            case 10:
                RoomPanel noticePanel = this.host;
                noticePanel.showMessage(noticePanel.getTranslatedString(451));
                return;
            case 11:
                RoomPanel clearPanel = this.host;
                Handler clearHandler = clearPanel.mainHandler;
                try {
                    // After the server clears the chat text, action 14 calls scheduleOnce; a
                    // failure reports with code 4 and skips that step.
                    clearPanel.sendRequest("/api/v1/room/clear-text", "POST", new JSONObject().put("sessionId", clearPanel.sessionId));
                    clearHandler.post(new RoomActionTask(clearPanel, 14));
                    return;
                } catch (Exception exception) {
                    clearHandler.post(new FailureReporter(clearPanel, exception, 4));
                    return;
                }
            case 12:
                RoomPanel deactivatedPanel = this.host;
                if (deactivatedPanel.active) {
                    deactivatedPanel.active = false;
                    return;
                }
                return;
            case 13:
                RoomPanel reportPanel = this.host;
                Handler reportHandler = reportPanel.mainHandler;
                try {
                    // A successful report posts action 16, which shows a fixed confirmation
                    // message; a failure reports with code 7.
                    reportPanel.sendRequest("/api/v1/room/report", "POST", new JSONObject().put("sessionId", reportPanel.sessionId));
                    reportHandler.post(new RoomActionTask(reportPanel, 16));
                    return;
                } catch (Exception exception) {
                    reportHandler.post(new FailureReporter(reportPanel, exception, 7));
                    return;
                }
            case 14:
                // Actions 14 and 15 both do nothing but call scheduleOnce.
                this.host.scheduleOnce();
                return;
            case 15:
                this.host.scheduleOnce();
                return;
            case 16:
                this.host.showMessage("تم التبليغ");
                return;
            case 17:
                this.host.reconnect();
                return;
            case 18:
                RoomPanel photoReportPanel = this.host;
                photoReportPanel.showMessage(photoReportPanel.localize("تم إرسال بلاغ الصورة", "Photo report submitted", "Fotoğraf bildirimi gönderildi"));
                return;
            case 19:
                RoomPanel requestSentPanel = this.host;
                requestSentPanel.showMessage(requestSentPanel.getTranslatedString(419));
                return;
            case 20:
                RoomPanel snapshotPanel = this.host;
                Activity activity = snapshotPanel.activity;
                // The cameraUiSnapshot channel call needs a MainActivity and is skipped for any
                // other activity, but the container is laid out again either way.
                MainActivity snapshotMainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (snapshotMainActivity != null) {
                    MainActivity.callRoomChannelWithDefaults(snapshotMainActivity, "cameraUiSnapshot", null, new HomeEventHandler(snapshotPanel, 2), 2);
                }
                snapshotPanel.getContainer().requestLayout();
                return;
            case 21:
                RoomPanel pollingPanel = this.host;
                // The private-messages setting is sent and pollLoop is posted only once while pollingActive stays
                // true. connectVoice runs on every call.
                if (!StringChecks.isBlank(pollingPanel.sessionId) && !pollingPanel.pollingActive && !pollingPanel.roomClosed) {
                    pollingPanel.sendPrivateMessagesSetting();
                    pollingPanel.pollingActive = true;
                    pollingPanel.mainHandler.post(pollingPanel.pollLoop);
                }
                pollingPanel.connectVoice();
                return;
            case 22:
                this.host.expireTypingLine();
                return;
            case 23:
                RoomPanel leavingPanel = this.host;
                // A failed leave request is ignored, so the executor is shut down after the
                // attempt whether or not the server answered.
                try {
                    leavingPanel.sendRequest("/api/v1/room/leave", "POST", new JSONObject().put("sessionId", leavingPanel.sessionId));
                } catch (Exception unused) {
                }
                leavingPanel.executor.shutdown();
                return;
            case 24:
                RoomPanel memberListPanel = this.host;
                // The handle layout is updated first; the member panel is hidden only when the
                // member list is closed and is otherwise left as it is.
                memberListPanel.updateHandleLayout();
                if (!memberListPanel.memberListOpen) {
                    memberListPanel.memberPanel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 25:
                this.host.getContainer().requestLayout();
                return;
            case 26:
                this.host.sendPrivateMessagesSetting();
                return;
            case 27:
                RoomPanel restylePanel = this.host;
                // Restyling is skipped entirely once the room is closed.
                if (!restylePanel.roomClosed) {
                    LinearLayout bottomPanel = restylePanel.privateLayout;
                    restylePanel.updateStyles();
                    restylePanel.updateColors();
                    TextView inputField = restylePanel.inputField;
                    // The input field's typeface and color follow the current boldText and
                    // textColor settings.
                    inputField.setTypeface(Typeface.create(Typeface.DEFAULT, !restylePanel.boldText ? Typeface.NORMAL : Typeface.BOLD));
                    inputField.setTextColor(restylePanel.textColor);
                    LinearLayout contentLayout = restylePanel.contentLayout;
                    // The content is rebuilt from scratch out of chatEvents, so no rendered
                    // row is kept twice.
                    contentLayout.removeAllViews();
                    Iterator it = restylePanel.chatEvents.iterator();
                    while (it.hasNext()) {
                        JSONObject chatEvent = (JSONObject) it.next();
                        restylePanel.renderMessage(contentLayout, chatEvent);
                    }
                    String selectedUserId = restylePanel.selectedUserId;
                    // The private chat area is rebuilt only while a private chat is open for a
                    // selected user; a user with no stored messages gets an empty list, which
                    // leaves the area empty.
                    if (restylePanel.privateChatOpen && selectedUserId != null) {
                        bottomPanel.removeAllViews();
                        List list = (List) restylePanel.privateMessagesByUser.get(selectedUserId);
                        for (Iterator it2 = (list == null ? Collections.EMPTY_LIST : list).iterator(); it2.hasNext();) {
                            JSONObject json = (JSONObject) it2.next();
                            restylePanel.renderMessage(bottomPanel, json);
                        }
                    }
                    // Input height is recalculated last, after every row has been rendered.
                    restylePanel.updateInputHeight();
                    return;
                }
                return;
            default:
                // Every code without its own case, such as 28 or -1, only recalculates the input
                // height.
                this.host.updateInputHeight();
                return;
        }
    }
}
