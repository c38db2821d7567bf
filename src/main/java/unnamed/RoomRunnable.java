/*
 * Runnable that applies a result to a RoomPanel. Kind 0 handles the response to a room sound
 * change: on success it stores the muted flag, refreshes the button and starts a MuteTask, and
 * otherwise it shows the response's message or a fallback. Kind 1 dismisses a dialog and reports a
 * password change, with flag choosing the message.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.Map;

public final class RoomRunnable implements Runnable {
   public final boolean flag;
   public final Object dialogOrMap;
   public final RoomPanel host;
   public final int kind;

   public RoomRunnable(RoomPanel host, Object dialogOrMap, boolean flag) {
      this.kind = 0;
      this.host = host;
      this.dialogOrMap = dialogOrMap;
      this.flag = flag;
   }

   public RoomRunnable(AlertDialog dialog, RoomPanel host, boolean flag) {
      this.kind = 1;
      this.dialogOrMap = dialog;
      this.host = host;
      this.flag = flag;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      boolean flag = this.flag;
      RoomPanel host = this.host;
      Object dialogOrMap = this.dialogOrMap;
      Map response;
      Object value;
      String message;
      switch (kind) {
         case 0:
            // Cleared before the closed check, so the pending flag resets even when the room has
            // closed.
            host.soundTogglePending = false;
            if (host.roomClosed) {
               return;
            }

            if (dialogOrMap instanceof Map) {
               response = (Map)dialogOrMap;
            } else {
               response = null;
            }

            boolean ok;
            if (response != null) {
               // Only a Map whose "ok" equals true counts as success; anything else, including a
               // response that is not a Map, takes the message path.
               ok = CommonUtils.areEqual(response.get("ok"), true);
            } else {
               ok = false;
            }

            if (ok) {
               value = response.get("muted");
               boolean muted = false;
               // A missing "muted" value, or any value other than true, leaves the room unmuted.
               if (CommonUtils.areEqual(value, true)) {
                  muted = true;
               }

               host.soundMuted = muted;
               host.updateMuteButton();
               // Passes the soundMuted value that was just set from the response.
               host.executor.execute(new MuteTask(host, host.soundMuted, flag));
               return;
            }

            message = null;
            if (response != null) {
               value = response.get("message");
               if (value != null) {
                  message = value.toString();
               }
            }

            if (message == null) {
               message = "تعذر تغيير صوت الغرفة";
            }
            break;
         default:
            ((AlertDialog)dialogOrMap).dismiss();
            if (flag) {
               message = "تم تغيير كلمة مرور Master";
            } else {
               // localize receives the same text in three languages.
               message = host.localize("تم تغيير كلمة المرور", "Password changed", "Parola değiştirildi");
            }
      }

      host.showMessage(message);
   }
}
