/*
 * One click listener serves three actions. The constructor used sets kind, and its arguments go
 * into the generic first, second and third fields. Kind 0 steps a selection through a list and
 * passes the new index to a stored function. Kind 1 applies the hide-microphone-in-background
 * choice to the panel, its toggle and shared preferences, tells a MainActivity host over the room
 * channel, then closes the popup. Any other kind checks a password-change form and runs the change
 * on the panel's executor.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordatro.wero_new.MainActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DialogClickListener implements View.OnClickListener {
   public final boolean flag;
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Kind 0: forward picks the next item and false picks the previous one. The holder must contain
    * a Function2 by the time of the click.
    */
   public DialogClickListener(boolean forward, List items, ValueRef holder, IntRef choice) {
      this.kind = 0;
      this.flag = forward;
      this.first = items;
      this.second = holder;
      this.third = choice;
   }

   /**
    * Kind 1: hide is the policy value this menu entry applies, and the label supplies the toggle's
    * description.
    */
   public DialogClickListener(RoomPanel panel, boolean hide, TextView label, PopupWindow window) {
      this.kind = 1;
      this.first = panel;
      this.flag = hide;
      this.second = label;
      this.third = window;
   }

   /**
    * Kind 2: fields maps oldPassword, newPassword, confirmPassword and masterCode to their edit
    * texts. requireMaster raises the minimum length and demands a master code.
    */
   public DialogClickListener(RoomPanel panel, AlertDialog dialog, LinkedHashMap fields, boolean requireMaster) {
      this.kind = 2;
      this.first = fields;
      this.second = panel;
      this.flag = requireMaster;
      this.third = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            List items = (List) this.first;
            ValueRef holder = (ValueRef) this.second;
            IntRef choice = (IntRef) this.third;
            // Step forward or backward through the list, wrapping around at both ends.
            int step = 1;
            if (!this.flag) {
               // Adding size minus one steps back without going negative. With 5 items and choice
               // 0, (0 + 4) % 5 = 4, the last item. The list must not be empty.
               step = items.size() - 1;
            }

            Object choose = holder.value;
            // An unset holder ends the click with an exception, and the throw null makes sure
            // nothing continues even if the helper returns.
            if (choose == null) {
               CommonUtils.throwUninitialized("choose");
               throw null;
            }

            ((Function2) choose).invoke((choice.value + step) % items.size(), Boolean.TRUE);
            return;
         }
         case 1: {
            RoomPanel panel = (RoomPanel) this.first;
            TextView label = (TextView) this.second;
            PopupWindow window = (PopupWindow) this.third;
            panel.hideVoiceInBackground = this.flag;
            StatusIconView toggle = panel.micPolicyToggle;
            toggle.setHideInBackground(this.flag);
            // The trimmed label text becomes the toggle's content description, so it matches the
            // chosen entry.
            String labelText = StringChecks.trim(label.getText().toString()).toString();
            toggle.setContentDescription(StringChecks.trim(StringChecks.removePrefix(labelText, "")).toString());
            // The key carries the flutter. prefix used by Flutter's shared_preferences plugin.
            panel.preferences.edit().putBoolean("flutter.wero.hideMicrophoneInBackground", this.flag).apply();
            Activity hostActivity = panel.activity;
            MainActivity mainActivity = null;
            if (hostActivity instanceof MainActivity) {
               mainActivity = (MainActivity) hostActivity;
            }

            // Only a MainActivity host is told over the room channel; with any other host the
            // change stays local.
            if (mainActivity != null) {
               Map policy = Collections.singletonMap("hideInBackground", this.flag);
               policy.getClass();
               mainActivity.callRoomChannel("microphoneBackgroundPolicy", policy, new ValueMapper(10));
            }

            window.dismiss();
            return;
         }
         default: {
            LinkedHashMap fields = (LinkedHashMap) this.first;
            RoomPanel panel = (RoomPanel) this.second;
            AlertDialog dialog = (AlertDialog) this.third;

            // Each field falls back to an empty string when it is absent from the map or has no
            // text, so the checks below never see null.
            EditText oldField = (EditText) fields.get("oldPassword");
            Editable oldEditable;
            String oldPassword;
            if (oldField != null && (oldEditable = oldField.getText()) != null) {
               oldPassword = oldEditable.toString();
            } else {
               oldPassword = null;
            }
            if (oldPassword == null) {
               oldPassword = "";
            }

            EditText newField = (EditText) fields.get("newPassword");
            Editable newEditable;
            String newPassword;
            if (newField != null && (newEditable = newField.getText()) != null) {
               newPassword = newEditable.toString();
            } else {
               newPassword = null;
            }
            if (newPassword == null) {
               newPassword = "";
            }

            EditText confirmField = (EditText) fields.get("confirmPassword");
            Editable confirmEditable;
            String confirmPassword;
            if (confirmField != null && (confirmEditable = confirmField.getText()) != null) {
               confirmPassword = confirmEditable.toString();
            } else {
               confirmPassword = null;
            }
            if (confirmPassword == null) {
               confirmPassword = "";
            }

            String masterCode = null;
            EditText masterField = (EditText) fields.get("masterCode");
            if (masterField != null) {
               Editable masterEditable = masterField.getText();
               if (masterEditable != null) {
                  masterCode = masterEditable.toString();
               }
            }
            if (masterCode == null) {
               masterCode = "";
            }

            // Checks run in order and stop at the first failure, which shows its message in an
            // error dialog: current password present, new password long enough, confirmation
            // matching, then master code when required.
            if (oldPassword.length() == 0) {
               RoomPanel.showErrorDialog(panel, "أدخل كلمة المرور الحالية");
               return;
            }

            int newLength = newPassword.length();
            int minLength;
            // Example: a 5-character new password fails with requireMaster (5 < 6) and passes
            // without it (5 >= 4).
            if (this.flag) {
               minLength = 6;
            } else {
               minLength = 4;
            }

            if (newLength < minLength) {
               RoomPanel.showErrorDialog(panel, this.flag ? "كلمة المرور الجديدة يجب ألا تقل عن 6 أحرف" : "كلمة المرور الجديدة يجب ألا تقل عن 4 أحرف");
               return;
            }

            if (!newPassword.equals(confirmPassword)) {
               RoomPanel.showErrorDialog(panel, "تأكيد كلمة المرور غير مطابق");
               return;
            }

            if (this.flag && StringChecks.isBlank(masterCode)) {
               RoomPanel.showErrorDialog(panel, "أدخل رمز Master");
               return;
            }

            // Disabling the clicked view stops repeated taps from queuing more change tasks.
            view.setEnabled(false);
            panel.executor.execute(new PasswordChangeTask(panel, this.flag, oldPassword, newPassword, confirmPassword, masterCode, dialog));
            return;
         }
      }
   }
}
