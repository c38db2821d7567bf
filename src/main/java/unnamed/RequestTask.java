/*
 * Runs one of many small jobs chosen by kind, and each job reads its three generic arguments with
 * casts fixed by that kind. A caller that passes the arguments in another order gets a
 * ClassCastException. Several kinds chain across threads: 10 loads a bitmap and posts 13 to set it
 * on the view, and 6 writes captured bytes and hands the outcome to 7 on the UI thread. The
 * settings, upload and stop-recording jobs report back through a Handler. Kinds 0, 1, 2 and 5 only
 * forward their arguments to static helpers of other classes.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudwebrtc.webrtc.GetUserMediaImpl;
import com.tordatro.wero_new.WeroCameraActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class RequestTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Kinds 0 to 14 each have a branch; any other value runs the room settings request.
     */
    public final int kind;

    public RequestTask(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (n) {
            default: {
                // Adds sessionId to the caller's JSON object and sends it on the running thread,
                // then reports success or the exception back through the panel's main handler.
                JSONObject settings = (JSONObject)firstArg;
                RoomPanel roomPanel = (RoomPanel)secondArg;
                Handler handler = roomPanel.mainHandler;
                DismissDialogTask dismissDialogTask = (DismissDialogTask)thirdArg;
                try {
                    settings.put("sessionId", roomPanel.sessionId);
                    roomPanel.sendRequest("/api/v1/room/settings", "POST", settings);
                    handler.post(new ActionTask(20, roomPanel, dismissDialogTask));
                    return;
                } catch (Exception exception) {
                    handler.post(new FailureReporter(roomPanel, exception, 15));
                    return;
                }
            }
            case 14: {
                AlertDialog alertDialog = (AlertDialog)firstArg;
                RoomPanel roomPanel = (RoomPanel)secondArg;
                // The third argument must be an Exception, not just any Throwable, or the cast
                // fails.
                Throwable throwable = (Exception)thirdArg;
                // It is enabled again so the user can
                // retry after the error.
                View button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // getButton gives null when no positive button exists, and that case is skipped.
                if (button != null) {
                    button.setEnabled(true);
                }
                String message = throwable.getMessage();
                // Shows the exception message, or a fixed fallback text when the message is null.
                RoomPanel.showErrorDialog(roomPanel,
                        message == null
                        ? "\u062a\u0639\u0630\u0631 \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631"
                        : message);
                return;
            }
            case 13: {
                ImageView imageView = (ImageView)firstArg;
                String imageKey = (String)secondArg;
                Bitmap bitmap = (Bitmap)thirdArg;
                // The view may have been reused for another image meanwhile
                if (!CommonUtils.areEqual(imageView.getTag(), imageKey)) return;
                imageView.setImageBitmap(bitmap);
                return;
            }
            case 12: {
                // Handles the reply to a voice command named by the third argument; commandPending
                // is cleared and scheduleOnce runs whatever the outcome.
                RoomPanel roomPanel = (RoomPanel)firstArg;
                String method = (String)thirdArg;
                roomPanel.commandPending = false;
                // A reply that is not a Map counts as a failure, as does any map whose ok entry is
                // not equal to Boolean.TRUE.
                Map map = secondArg instanceof Map ? (Map)secondArg : null;
                if (map == null || !CommonUtils.areEqual(map.get("ok"), Boolean.TRUE)) {
                    Object value;
                    String error;
                    // error falls back to voice-request-failed and message falls back to error; a
                    // map holding only ok=false and error=voice-room-not-connected shows that
                    // error text.
                    if (map == null || (value = map.get("error")) == null || (error = value.toString()) == null) {
                        error = "voice-request-failed";
                    }
                    // The diagnostic is read but not shown
                    if (map != null && (value = map.get("diagnostic")) != null) {
                        value.toString();
                    }
                    String message;
                    if (map == null || (value = map.get("message")) == null || (message = value.toString()) == null) {
                        message = error;
                    }
                    roomPanel.showErrorMessage(message);
                    // Only a requestVoice rejected as not connected clears voiceConnected
                    // and reconnects.
                    if (method.equals("requestVoice") && error.equals("voice-room-not-connected")) {
                        roomPanel.voiceConnected = false;
                        roomPanel.requestVoiceOnConnect = true;
                        roomPanel.connectVoice();
                    }
                }
                // Runs on success and failure alike.
                roomPanel.scheduleOnce();
                return;
            }
            case 11: {
                RoomPanel roomPanel = (RoomPanel)firstArg;
                Function1 selectionCallback = (Function1)secondArg;
                BooleanRef radioOption = (BooleanRef)thirdArg;
                // Once the panel is flagged roomClosed, the selection is dropped.
                if (roomPanel.roomClosed) return;
                // Reads radioOption.value when the task runs, not when it was created, so a later
                // change to the ref is what gets passed.
                selectionCallback.invoke(radioOption.value);
                return;
            }
            case 10: {
                RoomPanel roomPanel = (RoomPanel)firstArg;
                String imageKey = (String)secondArg;
                ImageView imageView = (ImageView)thirdArg;
                Object result;
                try {
                    // Any Throwable from loading is caught and wrapped, so a failed or null load
                    // leaves the view and cache untouched.
                    result = roomPanel.loadBitmap(imageKey);
                } catch (Throwable throwable) {
                    result = new ErrorResult(throwable);
                }
                Bitmap bitmap = (Bitmap)(!(result instanceof ErrorResult) ? result : null);
                if (bitmap != null) {
                    // The cache is filled before the UI post, even if the view's tag has since
                    // changed to another key.
                    roomPanel.bitmapCache.put(imageKey, bitmap);
                    roomPanel.uiHandler.post(new RequestTask(imageView, imageKey, bitmap, 13));
                }
                return;
            }
            case 9: {
                RoomPanel roomPanel = (RoomPanel)firstArg;
                byte[] data = (byte[])secondArg;
                String name = (String)thirdArg;
                Object result;
                try {
                    // The name goes through StringChecks.trim before upload; the result or the
                    // wrapped failure is posted to the UI handler as a kind 2 PanelResultTask.
                    result = roomPanel.uploadPhoto(StringChecks.trim(name).toString(), data);
                } catch (Throwable throwable) {
                    result = new ErrorResult(throwable);
                }
                roomPanel.uiHandler.post(new PanelResultTask(result, roomPanel, 2));
                return;
            }
            case 8: {
                TextView textView = (TextView)firstArg;
                FrameLayout frameLayout = (FrameLayout)secondArg;
                RoomPanel roomPanel = (RoomPanel)thirdArg;
                // Leaves room beside the text: a 500 px frame with dpToPx(75) = 150 gives 500 -
                // 150 - 20 = 330, while a 100 px frame gives -70, which is clamped to 0.
                int maxWidth = frameLayout.getWidth() - roomPanel.dpToPx(75) - 20;
                n = 0;
                if (maxWidth >= 0) {
                    n = maxWidth;
                }
                textView.setMaxWidth(n);
                return;
            }
            case 7: {
                WeroCameraActivity weroCameraActivity = (WeroCameraActivity)secondArg;
                Uri uri = (Uri)thirdArg;
                n = WeroCameraActivity.CANCELED_RESULT_CODE;
                // The first argument is the outcome produced by kind 6; on failure only the
                // failure handler and a toast run, and setResult and finish are skipped.
                if (firstArg instanceof ErrorResult) {
                    weroCameraActivity.handleCaptureFailure();
                    Toast.makeText(weroCameraActivity, "Could not save the captured image.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The returned intent carries the image URI.
                    n = Activity.RESULT_OK;
                    weroCameraActivity.setResult(n, new Intent().setData(uri));
                    weroCameraActivity.finish();
                    return;
                }
            }
            case 6: {
                // Writes the captured bytes to the destination URI, then passes the outcome to
                // kind 7 on the UI thread.
                WeroCameraActivity weroCameraActivity = (WeroCameraActivity)firstArg;
                Uri uri = (Uri)secondArg;
                byte[] bytes = (byte[])thirdArg;
                n = WeroCameraActivity.CANCELED_RESULT_CODE;
                Object result;
                try {
                    OutputStream stream = weroCameraActivity.getContentResolver().openOutputStream(uri);
                    if (stream == null) {
                        // A null stream is turned into an IOException so it is reported like any
                        // other write failure.
                        throw new IOException("Could not open the image destination.");
                    }
                    try {
                        stream.write(bytes);
                        stream.flush();
                    }
                    catch (Throwable throwable) {
                        // On a write failure the stream goes to StreamUtils.closeFinally with the
                        // failure before it is rethrown to the outer catch.
                        StreamUtils.closeFinally(stream, throwable);
                        throw throwable;
                    }
                    // Closing happens outside the inner try, so a failing close also ends up as an
                    // ErrorResult.
                    stream.close();
                    // Unit marks success for kind 7.
                    result = Unit.INSTANCE;
                }
                catch (Throwable throwable) {
                    result = new ErrorResult(throwable);
                }
                // Kind 7 expects the result first, the activity second and the URI third, unlike
                // the order used here.
                weroCameraActivity.runOnUiThread(new RequestTask(result, weroCameraActivity, uri, 7));
                return;
            }
            case 5: {
                VideoFileRenderer.d((VideoFileRenderer)firstArg, (VideoFrame.I420Buffer)secondArg, (VideoFrame)thirdArg);
                return;
            }
            case 4: {
                JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule)firstArg;
                Handler handler = ((MainHandlerHolder)secondArg).handler;
                ResultForwarder resultForwarder = (ResultForwarder)thirdArg;
                try {
                    // Runs on the thread executing this task; success and failure are both posted
                    // to the handler taken from MainHandlerHolder.
                    javaAudioDeviceModule.requestStopRecording();
                    handler.post(new SuccessNotifier(resultForwarder, 0));
                    return;
                } catch (Throwable throwable) {
                    handler.post(new ActionTask(8, resultForwarder, throwable));
                    return;
                }
            }
            case 3: {
                AudioSwitchController switchController = (AudioSwitchController)firstArg;
                SessionConfig sessionConfig = (SessionConfig)secondArg;
                List preferredDevices = ((SpeakerRouting)thirdArg).preferredDeviceList;
                AudioModule router = switchController.router;
                // The router is built once per controller and stored, so later runs reuse it along
                // with its listener and applied config.
                if (router == null) {
                    Context context = switchController.context;
                    AudioFocusListener audioStateTracker = new AudioFocusListener(1);
                    // API level 31 and later use CommunicationDeviceRouter with a focus helper and
                    // a device monitor on the main looper; older levels use BluetoothScoRouter.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ListSummaryProvider listSummaryProvider = new ListSummaryProvider(false);
                        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                        AudioFocusHelper audioFocusHelper = new AudioFocusHelper(context, listSummaryProvider, audioManager, audioStateTracker);
                        AudioDeviceMonitor audioDeviceMonitor = new AudioDeviceMonitor(audioManager, new Handler(Looper.getMainLooper()), listSummaryProvider);
                        router = new CommunicationDeviceRouter(context, audioStateTracker, audioDeviceMonitor, listSummaryProvider, preferredDevices, audioFocusHelper);
                    } else {
                        router = new BluetoothScoRouter(context, false, audioStateTracker, preferredDevices);
                    }
                    AudioSwitchController.applyConfig(router, sessionConfig);
                    router.setListener(new SwitchFunction(6));
                    switchController.router = router;
                }
                // Activation and the preferred device list are applied only on the first run while
                // started is false; later runs ignore the list they carry.
                if (!switchController.started) {
                    router.activate();
                    router.setPreferredDevices(preferredDevices);
                    switchController.started = true;
                    return;
                }
                return;
            }
            case 2: {
                GetUserMediaImpl.a((GetUserMediaImpl)firstArg, (Integer)secondArg, (Runnable)thirdArg);
                return;
            }
            case 1: {
                EglRenderer.b((EglRenderer)firstArg, (CountDownLatch)secondArg, (EglRenderer.RenderListener)thirdArg);
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches here, since every other branch returns inside the switch.
        EglRenderer.f((EglRenderer)firstArg, (CountDownLatch)secondArg, (EglRenderer.FrameListener)thirdArg);
    }
}
