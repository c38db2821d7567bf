/*
 * Runs one of two room network jobs and posts the outcome to the room's main handler. Type 0 POSTs
 * a warn action carrying the message text for the user, then posts a RoomActionTask on success or
 * a FailureReporter on any exception. Any other type fetches the user's profile, recording a view,
 * then the user's album. It posts a RoomActionTask2 with both results, or an ActionTask carrying
 * the profile error.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserActionTask implements Runnable {

    public final int taskType;
    public final RoomPanel room;
    public final String userId;
    public final String message;

    public UserActionTask(RoomPanel room, String userId, String message, int taskType) {
        this.taskType = taskType;
        this.room = room;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.taskType) {

            case 0: {
                RoomPanel room = this.room;
                String userId = this.userId;
                String message = this.message;
                try {
                    room.requestJson("/api/v1/room/user/action", "POST",
                            new JSONObject().put("sessionId", room.sessionId).put("userId", userId).put("action", "warn")
                                    .put("text", message));
                    // Posted only after requestJson returns without throwing.
                    room.mainHandler.post(new RoomActionTask(room, 10));
                } catch (Exception e) {
                    room.mainHandler.post(new FailureReporter(room, e, 2));
                }
                return;
            }

            default: {
                RoomPanel room = this.room;
                String sessionId = room.sessionId;
                Handler mainHandler = room.mainHandler;
                // Both ids are URI-encoded, so characters such as & or = in them cannot break the
                // query string.
                String encodedSessionId = Uri.encode(sessionId);
                String userId = this.userId;
                String query = "sessionId=" + encodedSessionId + "&userId=" + Uri.encode(userId);
                Object profileResult;
                // Failures are caught into an ErrorResult instead of propagating, so the error
                // check below sees them.
                try {
                    profileResult = room.requestJson("/api/v1/room/user/profile?" + query + "&recordView=1", "GET", null);
                } catch (Throwable e) {
                    profileResult = new ErrorResult(e);
                }
                Throwable error = ResultUnwrapper.exceptionOrNull(profileResult);
                // A missing registered account still shows the profile, left empty
                if (error != null && !CommonUtils.areEqual(error.getMessage(), "registered-account-required")) {
                    mainHandler.post(new ActionTask(18, room, error));
                } else {
                    // Falls back to an empty JSON object, so the posted task never gets a null
                    // profile.
                    JSONObject profile = (JSONObject) (profileResult instanceof ErrorResult ? null : profileResult);
                    JSONObject profileOrEmpty = profile == null ? new JSONObject() : profile;
                    Object albumResult;
                    try {
                        // Album failures are not reported: an error, or a missing "album" key,
                        // yields an empty array.
                        albumResult = room.requestJson("/api/v1/room/user/album?".concat(query), "GET", null).optJSONArray("album");
                    } catch (Throwable e) {
                        albumResult = new ErrorResult(e);
                    }
                    JSONArray album = (JSONArray) (albumResult instanceof ErrorResult ? null : albumResult);
                    JSONArray albumOrEmpty = album == null ? new JSONArray() : album;
                    mainHandler.post(new RoomActionTask2(profileOrEmpty, userId, room, this.message, albumOrEmpty));
                }
                return;
            }
        }
    }
}
