/*
 * Background task that sends one room request chosen by actionType and reports the outcome on the
 * room's main handler. Types 0 to 3 post a chat message, a menu user action, a report and a role
 * change; any other value posts a plain user action. On success a follow-up task for that action
 * is posted. On any exception a FailureReporter with a per-action code is posted, so both outcomes
 * reach the UI through the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.Arrays;

import org.json.JSONObject;

public final class ChatActionTask implements Runnable
{
    /**
     * Selects the request. The meaning of value, userId and name shifts with it, so callers must
     * pass arguments in the layout that action expects.
     */
    public final int actionType;
    public final RoomPanel room;
    public final String value;
    public final String userId;
    public final String name;
    
    public ChatActionTask(final RoomPanel room, final String value, final String userId, final String name, int actionType) {
        this.actionType = actionType;
        this.room = room;
        this.value = value;
        this.userId = userId;
        this.name = name;
    }
    
    @Override
    public final void run() {
        final int actionType = this.actionType;
        final String name = this.name;
        final String userId = this.userId;
        final String value = this.value;
        final RoomPanel room = this.room;
        switch (actionType) {
            default: {
                final Handler mainHandler = room.mainHandler;
                try {
                    // Here value is sent as the target userId and the userId field as the action
                    // name.
                    room.sendRequest("/api/v1/room/user/action", "POST", new JSONObject().put("sessionId", room.sessionId).put("userId", value).put("action", userId));
                    mainHandler.post(new RoomResultTask(5, room, name));
                }
                catch (final Exception ex) {
                    mainHandler.post(new FailureReporter(room, ex, 17));
                }
                return;
            }
            case 3: {
                final Handler roleHandler = room.mainHandler;
                try {
                    // Same layout as the plain user action: value is the target and the userId
                    // field holds the role.
                    room.sendRequest("/api/v1/room/user/role", "POST", new JSONObject().put("sessionId", room.sessionId).put("userId", value).put("role", userId));
                    roleHandler.post(new RoomResultTask(4, room, name));
                }
                catch (final Exception roleError) {
                    roleHandler.post(new FailureReporter(room, roleError, 16));
                }
                return;
            }
            case 2: {
                final Handler reportHandler = room.mainHandler;
                try {
                    // For reports, value is the report type, userId the target and name the
                    // target's username.
                    room.sendRequest("/api/v1/room/report", "POST", new JSONObject().put("sessionId", room.sessionId).put("type", value).put("targetUserId", userId).put("targetUsername", name));
                    reportHandler.post(new RoomActionTask(room, 19));
                }
                catch (final Exception reportError) {
                    reportHandler.post(new FailureReporter(room, reportError, 11));
                }
                return;
            }
            case 1: {
                final RoomPanel menuRoom = this.room;
                final String menuTargetId = this.value;
                final String menuAction = this.userId;
                final String menuUsername = this.name;
                try {
                    // Adds sourceMenu "PPMenu"; the parsed response goes to RoomActionTask2
                    // together with the action, target and username.
                    final JSONObject sendRequest = menuRoom.sendRequest("/api/v1/room/user/action", "POST", new JSONObject().put("sessionId", menuRoom.sessionId).put("userId", menuTargetId).put("action", menuAction).put("sourceMenu", "PPMenu"));
                    menuRoom.mainHandler.post(new RoomActionTask2(menuAction, menuRoom, menuTargetId, menuUsername, sendRequest));
                }
                catch (final Exception menuError) {
                    menuRoom.mainHandler.post(new FailureReporter(menuRoom, menuError, 8));
                }
                return;
            }
            case 0: {
                final Handler chatHandler = room.mainHandler;
                try {
                    // textColor keeps only the low 24 bits and prints them as six uppercase hex
                    // digits, so 0xFF3366CC becomes #3366CC and alpha is dropped.
                    final JSONObject put = new JSONObject().put("sessionId", room.sessionId).put("text", value).put("textColor", String.format("#%06X", Arrays.copyOf(new Object[] { room.textColor & 0xFFFFFF }, 1))).put("textBold", room.boldText);
                    // toUserId is added only for a non-null userId; with null the field is left
                    // out of the request.
                    if (userId != null) {
                        put.put("toUserId", userId);
                    }
                    room.sendRequest("/api/v1/room/message", "POST", put);
                    chatHandler.post(new RoomResultTask(1, room, name));
                }
                catch (final Exception chatError) {
                    chatHandler.post(new FailureReporter(room, chatError, 1));
                }
                return;
            }
        }
    }
}
