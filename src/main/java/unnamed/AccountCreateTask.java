/*
 * Runnable that sends an account-creation body by POST to the room accounts endpoint through the
 * host's sendRequest, then hands the outcome to the host's main handler. On success it posts
 * RoomActionTask2 with the dialog, callback, username and profile. Any exception instead posts a
 * FailureReporter carrying the error and the code 18.
 */
package unnamed;

import android.app.Dialog;

import org.json.JSONObject;

public final class AccountCreateTask implements Runnable {
   public final RoomPanel host;
   public final JSONObject body;
   public final Dialog dialog;
   public final ValueSupplier callback;
   public final String username;
   public final JSONObject profile;

   public AccountCreateTask(RoomPanel host, JSONObject body, Dialog dialog, ValueSupplier callback, String username, JSONObject profile) {
      this.host = host;
      this.body = body;
      this.dialog = dialog;
      this.callback = callback;
      this.username = username;
      this.profile = profile;
   }

   @Override
   public final void run() {
      RoomPanel host = this.host;
      JSONObject body = this.body;
      Dialog dialog = this.dialog;
      ValueSupplier callback = this.callback;
      String username = this.username;
      JSONObject profile = this.profile;

      try {
         // The request runs on whichever thread runs this task, and only the follow-up work goes
         // through mainHandler.
         host.sendRequest("/api/v1/room/manage/accounts", "POST", body);
         host.mainHandler.post(new RoomActionTask2(dialog, callback, host, username, profile));
      } catch (Exception error) {
         host.mainHandler.post(new FailureReporter(host, error, 18));
      }
   }
}
