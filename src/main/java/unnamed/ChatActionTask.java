package unnamed;

import android.os.Handler;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Sends one room request chosen by actionType, then posts the outcome or a failure code to
 * room.mainHandler. The meaning of each field depends on the action.
 */
public final class ChatActionTask implements Runnable
{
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
            // Any unlisted actionType is a user action: value is the target user and userId
            // carries the action name.
            default: {
                final Handler mainHandler = room.mainHandler;
                try {
                    room.sendRequest("/api/v1/room/user/action", "POST", new JSONObject().put("sessionId", room.sessionId).put("userId", value).put("action", userId));
                    mainHandler.post(new RoomResultTask(5, room, name));
                }
                catch (final Exception ex) {
                    // Exceptions from building or sending the request never escape run(). They are
                    // reported through the main handler with a per-action code.
                    mainHandler.post(new FailureReporter(room, ex, 17));
                }
                return;
            }
            // The userId field carries the role here, and value is the target user.
            case 3: {
                final Handler mainHandler2 = room.mainHandler;
                try {
                    room.sendRequest("/api/v1/room/user/role", "POST", new JSONObject().put("sessionId", room.sessionId).put("userId", value).put("role", userId));
                    mainHandler2.post(new RoomResultTask(4, room, name));
                }
                catch (final Exception ex2) {
                    mainHandler2.post(new FailureReporter(room, ex2, 16));
                }
                return;
            }
            // For a report, value is the report type and userId and name identify the target.
            case 2: {
                final Handler mainHandler3 = room.mainHandler;
                try {
                    room.sendRequest("/api/v1/room/report", "POST", new JSONObject().put("sessionId", room.sessionId).put("type", value).put("targetUserId", userId).put("targetUsername", name));
                    mainHandler3.post(new RoomActionTask(room, 19));
                }
                catch (final Exception ex3) {
                    mainHandler3.post(new FailureReporter(room, ex3, 11));
                }
                return;
            }
            case 1: {
                // The fields are re-read here with the same values. This request adds sourceMenu,
                // and the server response is handed on.
                final RoomPanel room2 = this.room;
                final String value2 = this.value;
                final String userId2 = this.userId;
                final String name2 = this.name;
                try {
                    final JSONObject sendRequest = room2.sendRequest("/api/v1/room/user/action", "POST", new JSONObject().put("sessionId", room2.sessionId).put("userId", value2).put("action", userId2).put("sourceMenu", "PPMenu"));
                    room2.mainHandler.post(new RoomActionTask2(userId2, room2, value2, name2, sendRequest));
                }
                catch (final Exception ex4) {
                    room2.mainHandler.post(new FailureReporter(room2, ex4, 8));
                }
                return;
            }
            case 0: {
                final Handler mainHandler4 = room.mainHandler;
                try {
                    // Only the low 24 bits of the colour are sent, so alpha is dropped. For
                    // example, 0xFF336699 becomes "#336699", and %06X pads small values with
                    // zeros.
                    final JSONObject put = new JSONObject().put("sessionId", room.sessionId).put("text", value).put("textColor", String.format("#%06X", Arrays.copyOf(new Object[] { room.textColor & 0xFFFFFF }, 1))).put("textBold", room.boldText);
                    // toUserId is omitted entirely when userId is null.
                    if (userId != null) {
                        put.put("toUserId", userId);
                    }
                    room.sendRequest("/api/v1/room/message", "POST", put);
                    mainHandler4.post(new RoomResultTask(1, room, name));
                }
                catch (final Exception ex5) {
                    mainHandler4.post(new FailureReporter(room, ex5, 1));
                }
                return;
            }
        }
    }
}
