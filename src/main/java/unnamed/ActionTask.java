/*
 * Dispatches one of twenty-one deferred actions by type, casting target and argument to the
 * classes that type expects and then calling into WebRTC helpers, audio routing, method results or
 * the room panel. The pair must match the type, or the run fails with ClassCastException. Several
 * cases hand work on to another handler. Case 17 uploads an image and posts the outcome through
 * the panel's uiHandler. Case 19 fetches the user's album and posts it through mainHandler.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;

public final class ActionTask implements Runnable {
   public final Object argument;
   public final Object target;
   public final int type;

   public ActionTask(int type, Object target, Object argument) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object argument = this.argument;
      Object target = this.target;
      switch(type) {
         case 0:
            AnyThreadResult.a((AnyThreadResult)target, argument);
            return;
         case 1:
            AnyThreadSink.a((AnyThreadSink)target, argument);
            return;
         case 2:
            ((EventSink)target).success((LinkedHashMap)argument);
            return;
         case 3:
            AudioSwitchManager.d((AudioSwitchManager)target, (Class)argument);
            return;
         case 4: {
            NetworkMonitor monitor = (NetworkMonitor)target;
            ArrayList list = (ArrayList)argument;
            // Answers the monitor's stored pending result with the collected list.
            monitor.pendingResult.success(list);
            return;
         }
         case 5:
            EglRenderer.a(((EglRenderer)target), (Runnable)argument);
            return;
         case 6:
            EglRenderer.d(((EglRenderer)target), (CountDownLatch)argument);
            return;
         case 7: {
            AudioSwitchController manager = (AudioSwitchController)target;
            SpeakerRouting routing = (SpeakerRouting)argument;
            AudioModule router = manager.router;
            // With no router yet, the preferred devices are dropped rather than kept.
            if (router != null) {
               router.setPreferredDevices(routing.preferredDeviceList);
            }

            return;
         }
         case 8: {
            MethodResult result = (MethodResult)target;
            Object error = argument;
            // Reports the failure under the stopLocalRecording code with the throwable's message
            // and no details, so the argument must be a Throwable.
            result.error("stopLocalRecording", ((Throwable)error).getMessage(), null);
            return;
         }
         case 9:
            MediaRecorderImpl.a((MediaRecorderImpl)target, (Runnable)argument);
            return;
         case 10:
            ((FontResultCallback)target).onTypefaceReady((Typeface)argument);
            return;
         case 11:
            VideoFileRenderer.a((VideoFileRenderer)target, (VideoFrame)argument);
            return;
         case 12:
            VideoFileRenderer.c(((VideoFileRenderer)target), (CountDownLatch)argument);
            return;
         case 13:
            VideoSource.c(((VideoSource)target), (VideoFrame)argument);
            return;
         case 14: {
            RoomPanel panel = (RoomPanel)target;
            AlertDialog dialog = (AlertDialog)argument;
            // Shows the localized playback error, given in Arabic, English and Turkish, before
            // closing the dialog passed as argument.
            RoomPanel.showErrorDialog(panel, panel.localize("تعذر تشغيل بث المستخدم", "The user's live stream could not be played", "Kullanıcının canlı yayını oynatılamadı"));
            dialog.dismiss();
            return;
         }
         case 15: {
            Function1 callback = (Function1)target;
            RoomQuickAction action = (RoomQuickAction)argument;
            callback.onResult(action.id);
            return;
         }
         case 16: {
            RoomPanel panel = (RoomPanel)target;
            InputMethodManager inputManager = (InputMethodManager)argument;
            // A closed room only clears active. Otherwise the keyboard is requested for the input
            // field, and RoomActionTask kind 12 is posted to run 4000 ms later on the main
            // container.
            if (panel.roomClosed) {
               panel.active = false;
            } else {
               // The input manager may be absent, in which case only the delayed task is
               // scheduled.
               if (inputManager != null) {
                  inputManager.showSoftInput(panel.inputField, InputMethodManager.SHOW_IMPLICIT);
               }

               panel.getMainContainer().postDelayed(new RoomActionTask(panel, 12), 4000L);
            }

            return;
         }
         case 17: {
            RoomPanel panel = (RoomPanel)target;
            ImagePayload payload = (ImagePayload)argument;
            Serializable result;
            // Any failure, not only I/O, is wrapped in ErrorResult, so the posted task always
            // receives exactly one result object.
            try {
               result = panel.uploadImage(payload);
            } catch (Throwable failure) {
               result = new ErrorResult(failure);
            }

            panel.uiHandler.post(new RoomResultTask(panel, result, 1));
            return;
         }
         case 18:
            ((RoomPanel)target).showError((Throwable)argument);
            return;
         case 19: {
            RoomPanel panel = (RoomPanel)target;
            Function1 callback = (Function1)argument;
            Object album;
            try {
               // Both ids are URL-encoded. For example, session "a b" and user 7 give
               // ?sessionId=a%20b&userId=7.
               StringBuilder path = new StringBuilder("/api/v1/room/user/album?sessionId=");
               path.append(Uri.encode(panel.sessionId));
               path.append("&userId=");
               path.append(Uri.encode(panel.localUserId));
               JSONArray albumArray = panel.sendRequest(path.toString(), "GET", null).optJSONArray("album");
               album = albumArray;
               // A response without an album array becomes an empty album rather than an error.
               if (albumArray == null) {
                  album = new JSONArray();
               }
            } catch (Throwable failure) {
               album = new ErrorResult(failure);
            }

            panel.mainHandler.post(new ResultRunnable(callback, album, 1));
            return;
         }
         default: {
            RoomPanel panel = (RoomPanel)target;
            DismissDialogTask task = (DismissDialogTask)argument;
            // Shows translated string 395, runs the dismiss task, and then calls scheduleOnce, so
            // the argument must be a DismissDialogTask.
            RoomPanel.showToast(panel, panel.getTranslatedString(395));
            task.getValue();
            panel.scheduleOnce();
            return;
         }
      }
   }
}
