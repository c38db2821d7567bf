/*
 * Handles the yes button of a comment delete dialog and then serves as that request's completion
 * callback. onClick builds a delete body for the comment's id and submits a PhotoCommentTask on
 * the panel's executor, passing this object as the callback. invoke runs whatever refresh supplier
 * refresher holds at that moment.
 */
package unnamed;

import android.content.DialogInterface;

import org.json.JSONObject;

// "Delete this comment?" yes: delete it, then reload the comment list.
public final class ConfirmClickListener implements DialogInterface.OnClickListener, Function1 {
    public final JSONObject comment;
    public final ValueRef refresher;
    public final RoomPanel panel;
    public final String hash;
    public final String userId;

    public ConfirmClickListener(JSONObject comment, ValueRef refresher, RoomPanel panel, String hash, String userId) {
        this.comment = comment;
        this.refresher = refresher;
        this.panel = panel;
        this.hash = hash;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // A comment without an "id" key still produces a request, since optString does not
            // throw.
            JSONObject body = new JSONObject().put("action", "delete").put("commentId", this.comment.optString("id"));
            // Passing this as the callback lets invoke run once the task reports back.
            this.panel.executor.execute(new PhotoCommentTask(this.panel, "POST", "/api/v1/room/profile/photo/comments", this.hash, this.userId, body, this));
        } catch (Exception e) {
            // Any failure while building or submitting the request is shown on the panel rather
            // than thrown out of the click.
            this.panel.showError(e);
        }
    }

    @Override
    public final Object invoke(Object result) {
        // refresher is read at callback time, not at construction, so it may be filled in after
        // this listener is made. A null value skips the reload.
        Object refresh = this.refresher.value;
        if (refresh != null) {
            ((ValueSupplier) refresh).getValue();
        }
        return Unit.INSTANCE;
    }
}
