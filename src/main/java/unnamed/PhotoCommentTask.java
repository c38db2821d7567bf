/*
 * Runnable that sends one request with the given method and path, adds the session, hash and owner
 * ids to the body, and hands the outcome to panel.mainHandler.
 */
package unnamed;

import org.json.JSONObject;

// A photo-comment request (sessionId, hash and userId added); the answer goes to onDone on the main thread.
public final class PhotoCommentTask implements Runnable {
    public final RoomPanel panel;
    public final String method;
    public final String path;
    public final String hash;
    public final String ownerUserId;
    public final JSONObject body;
    public final Function1 onDone;

    public PhotoCommentTask(RoomPanel panel, String method, String path, String hash, String ownerUserId, JSONObject body, Function1 onDone) {
        this.panel = panel;
        this.method = method;
        this.path = path;
        this.hash = hash;
        this.ownerUserId = ownerUserId;
        this.body = body;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        try {
            // A supplied body is changed in place, so the caller's JSONObject gains the three
            // keys, replacing any values already under them.
            JSONObject body = this.body != null ? this.body : new JSONObject();
            body.put("sessionId", panel.sessionId).put("hash", this.hash).put("userId", this.ownerUserId);
            JSONObject result = panel.sendRequest(this.path, this.method, body);
            panel.mainHandler.post(() -> this.onDone.invoke(result));
        } catch (Exception e) {
            // On failure onDone is never called; FailureReporter gets the exception instead.
            panel.mainHandler.post(new FailureReporter(panel, e, 0));
        }
    }
}
