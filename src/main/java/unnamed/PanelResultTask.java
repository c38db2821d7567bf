/*
 * Applies one finished result to a RoomPanel, with the branch chosen by kind. Kinds 0, 2 and 4
 * handle JSON responses that reattach the identity host's dialog view on success, 1 handles a
 * voice connection status, 3 a reconnection status, and any other kind a Bitmap to show in the
 * image dialog. ResultUnwrapper.exceptionOrNull returns the throwable inside an ErrorResult and
 * null for a success value, which is how each branch tells the two apart. The branches show
 * messages, dismiss dialogs and post to panel.mainHandler, so run belongs on the main thread.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * Applies one asynchronous result to a RoomPanel. The kind selects the handler, and result holds
 * either the success value or an ErrorResult.
 */
public final class PanelResultTask implements Runnable {
   public final int kind;
   public final RoomPanel owner;
   public final Object result;

   public PanelResultTask(RoomPanel owner, Object result, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.result = result;
   }

   /**
    * This constructor takes the same arguments in a different order and builds an identical
    * callback.
    */
   public PanelResultTask(Object result, RoomPanel owner, int kind) {
      this.kind = kind;
      this.result = result;
      this.owner = owner;
   }

   @Override
   public final void run() {
      RoomPanel panel = this.owner;
      Object value = this.result;
      switch (this.kind) {
      case 0: {
         // Kind 0: on success it shows translated string 534 and reattaches the loader's dialog
         // view. A failure is reported below.
         if (!(value instanceof ErrorResult)) {
            JSONObject response = (JSONObject) value;
            panel.showMessage(panel.getTranslatedString(534));
            DialogHost loader = panel.identityHost;
            if (loader != null) {
               loader.attachDialogView();
            }
         }

         // For a success value this returns null, so the success block above and this report never
         // both run.
         Throwable error = ResultUnwrapper.exceptionOrNull(value);
         if (error != null) {
            panel.showError(error);
         }
         return;
      }
      case 1: {
         // Voice connection status: reset on success, otherwise retry after a delay.
         panel.voiceConnecting = false;
         Runnable retryTask = panel.voiceRetry;
         Handler handler = panel.mainHandler;
         // Once either closed flag is set, nothing runs, so a late status cannot restart the retry
         // loop.
         if (!panel.roomClosed && !panel.released) {
            Map status;
            // Any non-Map result, including an ErrorResult, leaves status null and counts as a
            // failed check.
            if (value instanceof Map) {
               status = (Map) value;
            } else {
               status = null;
            }

            boolean connected;
            if (status != null) {
               // Only a value equal to Boolean.TRUE under "connected" counts; a string "true" or a
               // missing key is a failure.
               connected = CommonUtils.areEqual(status.get("connected"), Boolean.TRUE);
            } else {
               connected = false;
            }

            // Here voiceStatusFailures counts consecutive failed status checks, and a success resets it to 0.
            panel.voiceConnected = connected;
            if (connected) {
               panel.voiceStatusFailures = 0;
               // Dropping the pending retry ends the failure loop once a check succeeds.
               handler.removeCallbacks(retryTask);
               // requestVoiceOnConnect is a one-shot flag: the voice request fires on the first success
               // after the flag was set, then the flag is cleared.
               if (panel.requestVoiceOnConnect) {
                  panel.requestVoiceOnConnect = false;
                  // Called after the flag is cleared, so a throw here cannot make the request fire
                  // again on the next success.
                  RoomPanel.handlePermissionRequest(panel, "requestVoice");
               }
            } else {
               // Example: three failed checks give 1, 2 and 3, so the notice shows on the first
               // only; after a success, the next failure counts from 1 again.
               panel.voiceStatusFailures += 1;
               if (status != null) {
                  Object error = status.get("error");
                  if (error != null) {
                     error.toString();
                  }
               }

               if (status != null) {
                  Object diagnostic = status.get("diagnostic");
                  if (diagnostic != null) {
                     diagnostic.toString();
                  }
               }

               // The notice appears only on the first failure in a row, so the retries every 5
               // seconds do not repeat it. A "message" from the server replaces the default text.
               if (panel.voiceStatusFailures == 1) {
                  String message = "خدمة الصوت غير متاحة مؤقتًا\u060c ستتم إعادة المحاولة";
                  if (status != null) {
                     Object text = status.get("message");
                     String textValue;
                     if (text != null) {
                        textValue = text.toString();
                     } else {
                        textValue = null;
                     }

                     if (textValue != null) {
                        message = textValue;
                     }
                  }

                  panel.showMessage(message);
               }

               // Removing before posting keeps at most one retry pending.
               handler.removeCallbacks(retryTask);
               // Each failure pushes the single retry back to 5000 ms after the latest failure.
               handler.postDelayed(retryTask, 5000L);
            }

            // Runs after both outcomes, since voiceConnected may have changed either way.
            panel.updateButtons();
         }
         return;
      }
      case 2: {
         // Kind 2: on success it closes the image source dialog, clears the menu, reattaches the
         // loader and confirms in the user's language.
         if (!(value instanceof ErrorResult)) {
            JSONObject response = (JSONObject) value;
            // Only a success closes the image source dialog; a failure leaves it open and only
            // reports the error.
            ImageSourceDialog menu = panel.imageDialog;
            if (menu != null) {
               Dialog dialog = menu.dialog;
               if (dialog != null) {
                  // The reference is cleared before dismiss, so a second pass over the same menu
                  // finds no dialog.
                  menu.dialog = null;
                  // cropView is cleared together with the dialog, so the menu keeps no view from
                  // the closed dialog.
                  menu.cropView = null;
                  dialog.dismiss();
               }
            }

            // The panel's reference is dropped even when the menu had no dialog left to dismiss.
            panel.imageDialog = null;
            DialogHost loader = panel.identityHost;
            if (loader != null) {
               loader.attachDialogView();
            }

            panel.showMessage(panel.localize("تمت إضافة الصورة", "Photo added.", "Fotoğraf eklendi."));
         }

         Throwable error = ResultUnwrapper.exceptionOrNull(value);
         if (error != null) {
            panel.showError(error);
         }
         return;
      }
      case 3: {
         // Kind 3 handles only while reconnecting is set. The "failed" branch clears it, so a
         // failure is handled once.
         if (!panel.roomClosed && panel.reconnecting) {
            Map status;
            // As in kind 1, a non-Map result, including an ErrorResult, gives a null status and so
            // a null state, which is polled again.
            if (value instanceof Map) {
               status = (Map) value;
            } else {
               status = null;
            }

            String state;
            Object stateValue;
            // The status is compared as text, so a non-string value is matched by its toString
            // form.
            if (status != null && (stateValue = status.get("status")) != null) {
               state = stateValue.toString();
            } else {
               state = null;
            }

            // "ok" needs no action and "failed" ends the session. Any other status, including a
            // missing one, is polled again after 2 seconds.
            if (!CommonUtils.areEqual(state, "ok")) {
               if (CommonUtils.areEqual(state, "failed")) {
                  panel.reconnecting = false;
                  panel.resetState();
                  panel.autoScroll = true;
                  String message = null;
                  if (status != null) {
                     Object text = status.get("message");
                     if (text != null) {
                        message = text.toString();
                     }
                  }

                  if (message == null) {
                     message = "";
                  }

                  // A missing or empty server message falls back to the default text.
                  String dialogText = (message == null || message.isEmpty()) ? "انتهى اتصالك بالغرفة" : message;
                  // The same onClose is handed to the dialog and may also run directly below.
                  DelegatedCallable onClose = new DelegatedCallable(panel, 8);
                  // The dialog gets only the text and onClose; the other optional arguments are
                  // null, and 22 goes to the $default overload as it stands.
                  RoomPanel.showInputDialog$default(panel, dialogText, null, null, onClose, null, 22);
                  OverlayHandle banState = panel.banState;
                  // Without a ready banState, the close callback runs at once instead of waiting
                  // on the dialog.
                  if (banState == null || !banState.isReady()) {
                     onClose.getValue();
                  }
               } else {
                  // Each such result posts one fresh RoomActionTask of kind 17; an earlier pending
                  // one is not removed first.
                  panel.mainHandler.postDelayed(new RoomActionTask(panel, 17), 2000L);
               }
            }
         }
         return;
      }
      case 4: {
         // Kind 4 matches kind 0 without the confirmation message: success reattaches the dialog
         // view and a failure goes to showError.
         if (!(value instanceof ErrorResult)) {
            JSONObject response = (JSONObject) value;
            DialogHost loader = panel.identityHost;
            if (loader != null) {
               loader.attachDialogView();
            }
         }

         Throwable error = ResultUnwrapper.exceptionOrNull(value);
         if (error != null) {
            panel.showError(error);
         }
         return;
      }
      default:
         // Default kind: result is a Bitmap. Any throw from show becomes an ErrorResult, which
         // closes the image dialog and reports the error.
         if (!(value instanceof ErrorResult)) {
            Bitmap bitmap = (Bitmap) value;
            Object outcome;
            try {
               panel.getImageDialog().show(bitmap);
               outcome = Unit.INSTANCE;
            } catch (Throwable failure) {
               outcome = new ErrorResult(failure);
            }

            Throwable error = ResultUnwrapper.exceptionOrNull(outcome);
            if (error != null) {
               // Cleanup mirrors kind 2: clear menu.dialog and cropView before dismissing, then
               // drop panel.imageDialog.
               ImageSourceDialog menu = panel.imageDialog;
               if (menu != null) {
                  Dialog dialog = menu.dialog;
                  if (dialog != null) {
                     menu.dialog = null;
                     menu.cropView = null;
                     dialog.dismiss();
                  }
               }

               panel.imageDialog = null;
               // A failed show reports only the error; a failed load skips the block above and
               // shows the localized notice below instead, so the two never both appear.
               panel.showError(error);
            }
         }

         // This covers failures of the bitmap load itself, not of showing it.
         if (ResultUnwrapper.exceptionOrNull(value) != null) {
            panel.showMessage(panel.localize("تعذر فتح الصورة", "The image could not be opened.", "Görsel açılamadı."));
         }
         return;
      }
   }
}
