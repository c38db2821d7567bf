/*
 * Runnable that sends the password fields, with the panel's session id, as a JSON POST to the room
 * password endpoint. It then posts the outcome to the panel's main handler: RoomRunnable on
 * success, or RequestTask kind 14 with the exception on failure.
 */
package unnamed;

import android.app.AlertDialog;

import org.json.JSONObject;

// Room-account password change (the master code only when required).
public final class PasswordChangeTask implements Runnable {
    public final RoomPanel panel;
    public final boolean requireMaster;
    public final String oldPassword;
    public final String newPassword;
    public final String confirmPassword;
    public final String masterCode;
    public final AlertDialog dialog;

    public PasswordChangeTask(RoomPanel panel, boolean requireMaster, String oldPassword, String newPassword, String confirmPassword, String masterCode, AlertDialog dialog) {
        this.panel = panel;
        this.requireMaster = requireMaster;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.masterCode = masterCode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        try {
            JSONObject body = new JSONObject().put("sessionId", panel.sessionId).put("oldPassword", this.oldPassword).put("newPassword", this.newPassword).put("confirmPassword", this.confirmPassword);
            if (this.requireMaster) {
                // Without requireMaster the masterCode key is left out of the body, not sent as
                // null.
                body.put("masterCode", this.masterCode);
            }
            // The response is not read; only whether sendRequest throws decides which task is
            // posted.
            panel.sendRequest("/api/v1/room/manage/password", "POST", body);
            panel.mainHandler.post(new RoomRunnable(this.dialog, panel, this.requireMaster));
        } catch (Exception e) {
            panel.mainHandler.post(new RequestTask(this.dialog, panel, e, 14));
        }
    }
}
