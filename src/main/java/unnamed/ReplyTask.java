/*
 * Makes one blocking request to the room server from the executor, and any outcome that needs the
 * UI is posted back through panel.mainHandler. Every kind other than 1 takes the status path.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Runs on the room's executor. Kind 1 loads the own identity profile and hands it, or its failure,
 * to the editor (IdentityTask; arg picks its first tab). Kind 2 sets the own status arg; a failure
 * is reported with code 6.
 */
public final class ReplyTask implements Runnable {
    public final RoomPanel panel;
    public final int arg;
    public final int kind;

    public ReplyTask(RoomPanel panel, int arg, int kind) {
        this.panel = panel;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        if (kind == 1) {
            Object result;
            try {
                // Uri.encode escapes the session id for the query string. A failure is wrapped in
                // ErrorResult rather than thrown, so IdentityTask always runs on the main thread
                // with either the response or the error.
                result = panel.sendRequest("/api/v1/room/profile?sessionId=" + Uri.encode(panel.sessionId), "GET", null);
            } catch (Exception e) {
                result = new ErrorResult(e);
            }
            panel.mainHandler.post(new IdentityTask(result, panel, arg));
            return;
        }
        try {
            // The status path posts nothing on success; only an exception leads to
            // FailureReporter.
            panel.sendRequest("/api/v1/room/status", "POST", new JSONObject().put("sessionId", panel.sessionId).put("status", arg));
        } catch (Exception e) {
            panel.mainHandler.post(new FailureReporter(panel, e, 6));
        }
    }
}
