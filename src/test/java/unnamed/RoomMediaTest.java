/*
 * Drives the room panel end to end against a local HTTP server whose answer method records request
 * bodies by API path and sends canned replies. Each test builds MainActivity, calls open to show
 * the panel and wait for its first state, then checks two outputs: the calls the panel sent to
 * Dart on the room channel, read from FlutterJNI.sentToDart by lastRoomCall, and the bodies it
 * posted to the server. dartAnswers replies to a call and idles the main looper so the panel's
 * result handler runs. The settings, role and voice fields shape every later /api/v1/room/state
 * reply, so tests set them before open or before scheduleOnce. Work that runs off the main thread
 * is awaited with until.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RoomTestSupport.baseUrl;
import static unnamed.RoomTestSupport.find;
import static unnamed.RoomTestSupport.params;
import static unnamed.RoomTestSupport.reply;
import static unnamed.RoomTestSupport.show;
import static unnamed.RoomTestSupport.startServer;
import static unnamed.RoomTestSupport.until;

import android.app.Application;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordatro.wero_new.MainActivity;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import io.flutter.embedding.engine.FlutterJNI;

/** The room's voice, camera and picture jobs: the room screen as the app opens it, Dart played by the FlutterJNI stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class RoomMediaTest {
    private HttpServer server;
    /**
     * Canned reply bodies keyed by request path; any path not listed gets {"ok":true}.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * These fields are volatile because answer runs on the server's thread while the test thread
     * changes or reads them between polls.
     */
    private volatile JSONObject settings = new JSONObject();
    private volatile String role = "member";
    /**
     * Each body field keeps the latest request body sent to its path; null means no such request
     * has arrived yet.
     */
    private volatile String albumBody;
    private volatile String imageBody;
    private volatile String passwordBody;
    private volatile JSONObject voice = new JSONObject();
    private volatile String profileBody;
    /**
     * Synchronized because the server thread appends while the test thread reads size; every
     * request to the comments path is kept in order, listing and posting alike.
     */
    private final java.util.List<String> commentBodies = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    private MainActivity activity;
    /**
     * Set only by open; stop disposes it when a test opened a panel.
     */
    private RoomPanel panel;

    @Before
    public void start() throws Exception {
        // Requests are handled by answer on the server's own thread.
        server = startServer(this::answer);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Tests that never call open leave panel null; server.stop(0) then closes the server
        // without waiting for exchanges in flight.
        if (panel != null) {
            panel.dispose();
        }
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        // The whole body is read before the path checks, so each recording field holds the full
        // JSON text.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        // Only a POST to the profile path counts, so other methods on that path leave profileBody
        // null.
        if (exchange.getRequestMethod().equals("POST") && path.equals("/api/v1/room/profile")) {
            profileBody = body;
        }
        // Comment requests are recorded whatever their method, so listing, posting and deleting
        // all add to commentBodies.
        if (path.equals("/api/v1/room/profile/photo/comments")) {
            commentBodies.add(body);
        }
        if (path.equals("/api/v1/room/profile/album")) {
            albumBody = body;
        }
        if (path.equals("/api/v1/room/profile/password")) {
            passwordBody = body;
        }
        if (path.equals("/api/v1/room/media/image")) {
            imageBody = body;
        }
        String reply;
        try {
            // The state reply is rebuilt from the current fields on every request: cursor 1, title
            // Lobby, user u1 with the current role, plus settings and voice. JSONObject.put throws
            // a checked JSONException, which is rethrown as the IOException the handler may throw.
            reply = path.equals("/api/v1/room/state") ? new JSONObject().put("ok", true).put("cursor", 1)
                    .put("room", new JSONObject().put("title", "Lobby").put("settings", settings))
                    .put("session", new JSONObject().put("userId", "u1").put("role", role)).put("voice", voice).toString()
                    : answers.getOrDefault(path, "{\"ok\":true}");
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        reply(exchange, reply);
    }

    private void open() {
        // Base parameters for session s1 with the test server as the API host.
        Map<String, Object> params = params("s1", baseUrl(server));
        // A media host is what lets the panel upload; albumUploadErrorsAreShown builds a panel
        // without one and gets a refusal.
        params.put("mediaHost", baseUrl(server));
        params.put("roomKey", "r1");
        panel = show(activity, params);
        // Waits until the first state reply has been applied, so later checks see that reply's
        // settings, role and voice.
        until(() -> panel.firstStateApplied);
    }

    /** The last call the app sent to Dart on the room channel, or null. */
    private FlutterJNI.Message lastRoomCall(String method) {
        // Every message is decoded and the last match wins, so a repeated call returns the newest;
        // tests compare references to tell a new call from an old one.
        FlutterJNI.Message found = null;
        for (FlutterJNI.Message m : activity.engine.flutterJNI.sentToDart) {
            if (MainActivity.ROOM_CHANNEL.equals(m.channel) && StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(m.data)).method.equals(method)) {
                found = m;
            }
        }
        return found;
    }

    /** Dart answers a room-channel call with a map. */
    private void dartAnswers(FlutterJNI.Message call, Map<String, Object> reply) {
        // The encoded envelope is flipped back to position 0 so the engine reads the reply from
        // its start.
        ByteBuffer envelope = StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(reply);
        envelope.flip();
        // replyId ties the answer to the pending call; the idle then runs the callback the panel
        // posted to the main looper.
        activity.engine.flutterJNI.handlePlatformMessageResponse(call.replyId, envelope);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pairs arguments as key then value: map("ok", true) gives {ok=true}. Keys must be Strings,
     * and an odd count fails on the last key's missing value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void micButtonAsksDartForTheMicAndShowsARefusal() {
        open();
        panel.micButton.performClick();
        FlutterJNI.Message call = lastRoomCall("requestVoice");
        assertNotNull(call);
        // The flag is raised while the Dart call is outstanding and only the answer clears it.
        assertTrue(panel.commandPending);
        dartAnswers(call, map("ok", false, "error", "voice-busy", "message", "Mic is busy"));
        assertFalse(panel.commandPending);
        // A refused answer shows its message text as a toast.
        assertEquals("Mic is busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCameraStartsThroughDartAndStopsAgain() {
        open();
        // The first slot button shows the own-camera panel, but no start call goes out until the
        // permission result arrives.
        panel.firstSlotButton.performClick();
        assertTrue(panel.camera().isCameraShown());
        // The tools column's buttons have a size a finger can tap.
        for (String name : new String[]{"initdevice", "btncameffect", "btncamflip"}) {
            // A positive height rules out the negative WRAP_CONTENT and MATCH_PARENT values, so
            // each tool button has a fixed size.
            assertTrue(panel.camera().findViewByName(name).getLayoutParams().height > 0);
        }
        // The grant goes through the activity's result callback with the panel's camera request
        // code, and only this makes the panel send startCamera.
        activity.onRequestPermissionsResult(4723, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        FlutterJNI.Message call = lastRoomCall("startCamera");
        assertNotNull(call);
        dartAnswers(call, map("ok", true));
        // Only a successful start answer hides the init button.
        assertEquals(View.GONE, panel.camera().findViewByName("initdevice").getVisibility());
        // A second click on the same button closes the panel and tells Dart to stop the camera.
        panel.firstSlotButton.performClick();
        assertFalse(panel.camera().isCameraShown());
        assertNotNull(lastRoomCall("stopCamera"));
    }

    @Test
    public void whoCanStartCameraDecidesWhoMay() throws Exception {
        // With cameras limited to admins and the session role still member, the click neither
        // opens the panel nor calls Dart and sets banState instead.
        settings = new JSONObject().put("whoCanStartCamera", "admins");
        open();
        panel.firstSlotButton.performClick();
        assertFalse(panel.camera().isCameraShown());
        assertNull(lastRoomCall("startCamera"));
        assertNotNull(panel.banState);
    }

    @Test
    public void aCameraPermissionDenialIsExplained() {
        open();
        panel.firstSlotButton.performClick();
        assertNull(lastRoomCall("startCamera"));
        // A denial explains itself in a toast and never leads to a start call.
        activity.onRequestPermissionsResult(4723, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required for live video.", ShadowToast.getTextOfLatestToast());
        assertNull(lastRoomCall("startCamera"));
        // The panel stays with its start button.
        assertTrue(panel.camera().isCameraShown());
    }

    @Test
    public void watchingSomeonesCameraAsksDartAndClosesAgain() {
        open();
        // The member menu's camera request, answered by the server.
        panel.dispatchRequest("u2", "bob", "requestWebcam");
        until(() -> lastRoomCall("cameraRequest") != null);
        FlutterJNI.Message call = lastRoomCall("cameraRequest");
        // The call carries only the target user's id, while the title label already shows the name
        // passed in.
        assertEquals(map("targetUserId", "u2"), StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(call.data)).arguments);
        assertEquals("bob", ((TextView) panel.camera().findViewByName("lblcamtitle")).getText().toString());
        dartAnswers(call, map("ok", false));
        // A failed answer puts translated string 174 in the status label.
        assertEquals(panel.getTranslatedString(174), ((TextView) panel.camera().findViewByName("lblcamstat")).getText().toString());
        // Closing the view drops remoteCameraPanel and tells Dart.
        panel.camera().findViewByName("pnlclosecam").performClick();
        assertNull(panel.camera().remoteCameraPanel);
        assertNotNull(lastRoomCall("closeCameraView"));
    }

    @Test
    public void cameraUiFromDartShowsARequestToAnswer() throws Exception {
        open();
        // A camera state with one watcher and one incoming request, the direction that gets an
        // answer panel.
        Map<String, Object> state = map("localTrackId", "t1", "watchers", java.util.Collections.singletonList(map("username", "bob", "role", "member")),
                "requests", java.util.Collections.singletonList(map("direction", "incoming", "requesterUsername", "carol", "requestId", "r1")));
        // Dart-to-platform direction: the encoded call is flipped to position 0 and handed to the
        // engine on the wero/room_ui channel with reply id 5, and the idle runs the panel's
        // handler.
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(state, "cameraUi"));
        message.flip();
        activity.engine.flutterJNI.handlePlatformMessage("wero/room_ui", message, 5, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        CameraOverlayController camera = panel.camera();
        assertTrue(camera.isCameraShown());
        assertEquals(View.VISIBLE, camera.findViewByName("pnlcamrequest").getVisibility());
        assertEquals("carol", ((TextView) camera.findViewByName("lblcamrequester")).getText().toString());
        // Accepting sends answerCameraRequest with the request id and "accept"; the request panel
        // stays until Dart answers ok.
        camera.findViewByName("btncamaccept").performClick();
        FlutterJNI.Message answer = lastRoomCall("answerCameraRequest");
        assertEquals(map("requestId", "r1", "response", "accept"), StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(answer.data)).arguments);
        dartAnswers(answer, map("ok", true));
        assertEquals(View.GONE, camera.findViewByName("pnlcamrequest").getVisibility());
    }

    @Test
    public void aPickedImageIsCroppedAndAddedToTheAlbumWithItsCaption() throws Exception {
        open();
        // The album's camera button picks for the album.
        new IdentityPickerTask(0, panel, RoomPanel.class, "openIdentityAlbum", "openIdentityAlbum()V", 0, 0, 1).getValue();
        // find returns the first view in the dialog's tree that matches, here the button with a
        // HostClickListener.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof HostClickListener).performClick();
        pickPng(800, 600);
        until(() -> panel.imageDialog != null && panel.imageDialog.dialog != null);
        // Of the image dialog's source buttons, the one of kind 1 is the one that leads to the
        // caption dialog used next.
        find(panel.imageDialog.dialog.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof SourceClickListener
                && ((SourceClickListener) shadowOf(v).getOnClickListener()).kind == 1).performClick();
        android.app.AlertDialog caption = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) find(caption.getWindow().getDecorView(), v -> v instanceof android.widget.EditText)).setText(" sunset ");
        caption.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "Photo added.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JSONObject sent = new JSONObject(albumBody);
        assertEquals("sunset", sent.getString("caption"));
        byte[] jpeg = android.util.Base64.decode(sent.getString("dataBase64"), 0);
        android.graphics.Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The album gets a square crop of the 800×600 pick, re-encoded as JPEG, so width equals
        // height.
        assertEquals(photo.getWidth(), photo.getHeight());
        assertNull(panel.imageDialog);
    }

    // The picker (4721) was asked for and returns a PNG of this size.
    private void pickPng(int width, int height) {
        // Reading the next started activity also consumes it, and the request code must be 4721
        // for the result below to reach the picker handling.
        assertEquals(4721, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        android.net.Uri uri = android.net.Uri.parse("content://pics/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The supplier makes a new stream on every open, so the app can read the URI more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // The result is delivered straight to the activity, which routes it to the panel.
        activity.onActivityResult(4721, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri));
    }

    private static boolean previewShown() {
        android.app.AlertDialog latest = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The chat preview is told apart by its positive button reading Send; with no dialog yet
        // this returns false.
        return latest != null && latest.isShowing() && "Send".contentEquals(latest.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void aPickedImageIsSentToTheChatAfterItsPreview() throws Exception {
        open();
        panel.thirdSlotButton.performClick();
        pickPng(200, 150);
        until(RoomMediaTest::previewShown);
        android.app.AlertDialog preview = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        preview.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> imageBody != null);
        assertEquals("Uploading image…", ShadowToast.getTextOfLatestToast());
        JSONObject sent = new JSONObject(imageBody);
        assertEquals("r1", sent.getString("roomKey"));
        // A 200×150 PNG stays PNG at its own width, being well under the 2048 cap.
        assertEquals("image/png", sent.getString("mimeType"));
        byte[] png = android.util.Base64.decode(sent.getString("dataBase64"), 0);
        assertEquals(200, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertNull(panel.imageDialog);
        // The upload's reply frees the photo buttons again.
        until(() -> !panel.uploadingImage);
    }

    @Test
    public void largeChatImagesAreScaledToAtMost2048() throws Exception {
        android.net.Uri wide = android.net.Uri.parse("content://pics/wide");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 3000×1000 JPEG, wider than the 2048 cap.
        android.graphics.Bitmap.createBitmap(3000, 1000, android.graphics.Bitmap.Config.RGB_565).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(wide, () -> new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        // loadResizedImage is called directly, with no panel or picker involved.
        ImagePayload scaled = DeferredComponentChannel.loadResizedImage(activity, wide);
        assertEquals("image/jpeg", scaled.mimeType);
        assertEquals(2048, scaled.width);
        // The longer side is capped at 2048 and the ratio kept: 1000 × 2048 / 3000 is 682.67, cut
        // down to 682.
        assertEquals(682, scaled.height);
    }

    @Test
    public void theCropStaysASquareInsideTheImageAndAtMost640() throws Exception {
        CropView crop = new CropView(activity);
        // A 1600×1000 source shown in a 400×400 view.
        crop.setSource(android.graphics.Bitmap.createBitmap(1600, 1000, android.graphics.Bitmap.Config.ARGB_8888));
        crop.layout(0, 0, 400, 400);
        // Drag the top-left corner far outside the image.
        CropOverlay state = crop.cropState;
        // MotionEvent actions 0, 2 and 1 are down, move and up; the drag starts on the crop's
        // top-left corner.
        crop.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, state.cropRect.left, state.cropRect.top, 0));
        crop.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 2, -500, -500, 0));
        crop.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, -500, -500, 0));
        // Even dragged far past the image, the corner keeps the crop square within a pixel and
        // inside clipBounds.
        assertEquals(state.cropRect.right - state.cropRect.left, state.cropRect.bottom - state.cropRect.top, 1f);
        assertTrue(state.cropRect.left >= state.clipBounds.left && state.cropRect.top >= state.clipBounds.top);
        // A drag that starts to the right of the crop leaves it where it is.
        float left = state.cropRect.left;
        float y = (state.cropRect.top + state.cropRect.bottom) / 2;
        // A touch 80 px right of the crop's right edge grabs neither the crop nor a corner, so
        // moving it changes nothing.
        crop.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, state.cropRect.right + 80, y, 0));
        crop.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 2, state.cropRect.right + 120, y, 0));
        assertEquals(left, state.cropRect.left, 0f);
        byte[] jpeg = crop.cropToJpeg();
        android.graphics.Bitmap out = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The JPEG comes out square at 640 on a side for this crop of the 1600×1000 source.
        assertEquals(640, out.getWidth());
        assertEquals(640, out.getHeight());
    }

    @Test
    public void albumUploadErrorsAreShown() throws Exception {
        open();
        // The album path now replies with a failure whose error code the panel must show.
        answers.put("/api/v1/room/profile/album", "{\"ok\":false,\"error\":\"album-full\"}");
        // Calling the caption dialog's click action directly with a one-byte image and an empty
        // caption field starts the album upload without the picker and crop steps.
        new DialogClickAction(panel, new byte[]{1}, new android.widget.EditText(activity), 0).onClick(null, 0);
        // The error code shows up as text inside an alert dialog.
        until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && find(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("album-full")) != null);
        // Without a media host nothing is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", "s2");
        params.put("language", "en");
        params.put("apiBaseUrl", "http://127.0.0.1:1");
        // A second panel built through the platform view factory with id 2 and no mediaHost; its
        // API points at port 1, where nothing answers.
        RoomPanel bare = (RoomPanel) activity.engine.controller.createView(activity, MainActivity.ROOM_VIEW_TYPE, 2, params);
        new DialogClickAction(bare, new byte[]{1}, new android.widget.EditText(activity), 0).onClick(null, 0);
        // The refusal toast is there right after onClick, with no waiting, so it comes before any
        // network work.
        assertEquals("Room media service is unavailable.", ShadowToast.getTextOfLatestToast());
        // stop disposes only the opened panel, so this extra one is disposed here.
        bare.dispose();
    }

    @Test
    public void myIdentityProfileIsEditedAndSaved() throws Exception {
        // The profile reply gives a basic identity named Alice, which the form is built from.
        answers.put("/api/v1/room/profile", "{\"ok\":true,\"user\":{\"identity\":{\"kind\":\"basic\"}},\"profile\":{\"name\":\"Alice\"}}");
        open();
        // With these arguments the handler opens the profile form; socialForm is set once the form
        // is built.
        new HomeEventHandler(panel, 3).invoke(10);
        until(() -> panel.socialForm != null);
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The social links show their icons (fb.png, ...).
        assertNotNull(find(form.getWindow().getDecorView(), v -> v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        View save = find(form.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof MultiActionClickListener);
        // A social link keeps only its path: the host goes wherever it stands.
        EditText facebook = (EditText) ((java.util.List) ((MultiActionClickListener) shadowOf(save).getOnClickListener()).sixth).get(0);
        facebook.setText("https://www.facebook.com/me?ref=https://www.facebook.com");
        save.performClick();
        until(() -> profileBody != null);
        JSONObject sent = new JSONObject(profileBody);
        assertEquals("s1", sent.getString("sessionId"));
        // Both copies of the scheme and host are removed from the link, leaving its path and the
        // emptied query: /me?ref=.
        assertEquals("/me?ref=", sent.getJSONObject("profile").getJSONArray("social").getJSONObject(0).getString("value"));
    }

    @Test
    public void profilePasswordNeedsSixCharactersThenIsSent() throws Exception {
        answers.put("/api/v1/room/profile", "{\"ok\":true,\"user\":{\"identity\":{\"kind\":\"basic\"}},\"profile\":{\"name\":\"Alice\"}}");
        open();
        new HomeEventHandler(panel, 3).invoke(10);
        until(() -> panel.socialForm != null);
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The clickable row whose text begins with the Profile password title line.
        find(form.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() != null && RoomTestSupport.texts(v).startsWith("Profile password\n")).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<TextView> fields = new java.util.ArrayList<>();
        // The predicate adds each EditText and returns false, so find walks the whole tree and
        // collects them in order: current password, new, repeat and name code.
        find(dialog.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && fields.add((TextView) v) && false);
        String[] values = {"old", "abc", "abc", "code"};
        for (int i = 0; i < 4; i++) {
            fields.get(i).setText(values[i]);
        }
        View save = find(dialog.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof ClickAction);
        save.performClick();
        // "abc" has three characters, under six, so an alert asking for at least 6 appears.
        until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null && RoomTestSupport.texts(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("at least 6"));
        // "secret1" has seven characters and is entered in both new-password fields, so the second
        // save goes out.
        fields.get(1).setText("secret1");
        fields.get(2).setText("secret1");
        save.performClick();
        until(() -> passwordBody != null);
        JSONObject sent = new JSONObject(passwordBody);
        assertEquals("old", sent.getString("currentPassword"));
        assertEquals("secret1", sent.getString("newPassword"));
        assertEquals("code", sent.getString("nameCode"));
        // The dialog closes once the change has gone through.
        until(() -> !dialog.isShowing());
    }

    @Test
    public void theAlbumShowsThreePhotosARowAndOpensOne() throws Exception {
        // Four photos, the first with a caption.
        answers.put("/api/v1/room/user/album", "{\"ok\":true,\"album\":[{\"hash\":\"h1\",\"caption\":\"first\"},{\"hash\":\"h2\"},{\"hash\":\"h3\"},{\"hash\":\"h4\"}]}");
        open();
        new IdentityPickerTask(0, panel, RoomPanel.class, "openIdentityAlbum", "openIdentityAlbum()V", 0, 0, 1).getValue();
        View album = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> find(album, v -> shadowOf(v).getOnClickListener() instanceof AlbumPhotoClickListener) != null);
        View first = find(album, v -> shadowOf(v).getOnClickListener() instanceof AlbumPhotoClickListener);
        // Each photo's clickable view sits three levels below the grid.
        ViewGroup grid = (ViewGroup) first.getParent().getParent().getParent();
        // Four photos at three per row give two rows, the first full.
        assertEquals(2, grid.getChildCount());
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        first.performClick();
        // Opening a photo shows its caption in an alert.
        until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null && RoomTestSupport.texts(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("first"));
    }

    @Test
    public void anAlbumPhotoShowsItsCommentsAndTakesANewOne() throws Exception {
        answers.put("/api/v1/room/profile/photo/comments", "{\"ok\":true,\"canComment\":true,\"comments\":[{\"id\":\"c1\",\"username\":\"bob\",\"text\":\"nice\"}]}");
        open();
        panel.showAlbumPhoto(new JSONObject().put("hash", "h1").put("mediaUrl", "").put("caption", "sunset"), true, "alice");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        until(() -> find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("nice")) != null);
        // The comments sit on white: their title is not white.
        TextView title = (TextView) find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Comments"));
        assertTrue(title.getCurrentTextColor() != android.graphics.Color.WHITE);
        // The first comments request lists the photo's comments: it carries the hash and no text.
        JSONObject listed = new JSONObject(commentBodies.get(0));
        assertEquals("h1", listed.getString("hash"));
        assertFalse(listed.has("text"));
        ((android.widget.EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof android.widget.EditText)).setText("lovely");
        // Here the MultiActionClickListener view is the send button.
        find(dialog.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof MultiActionClickListener).performClick();
        // The comment goes out, then the list is loaded again.
        until(() -> commentBodies.size() == 3);
        assertEquals("lovely", new JSONObject(commentBodies.get(1)).getString("text"));
    }

    @Test
    public void aDeletableCommentIsDeletedAfterAConfirm() throws Exception {
        answers.put("/api/v1/room/profile/photo/comments", "{\"ok\":true,\"canComment\":true,\"comments\":[{\"id\":\"c1\",\"username\":\"bob\",\"text\":\"nice\",\"canDelete\":true},{\"id\":\"c2\",\"username\":\"eve\",\"text\":\"meh\"}]}");
        open();
        panel.showAlbumPhoto(new JSONObject().put("hash", "h1").put("mediaUrl", ""), true, "alice");
        View viewer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        until(() -> find(viewer, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("meh")) != null);
        java.util.List<View> deletes = new java.util.ArrayList<>();
        // Same collecting trick as above: only a comment with canDelete gets a button with action
        // 4, so c1 has one and c2 none.
        find(viewer, v -> shadowOf(v).getOnClickListener() instanceof MultiActionClickListener && ((MultiActionClickListener) shadowOf(v).getOnClickListener()).action == 4 && deletes.add(v) && false);
        assertEquals(1, deletes.size());
        deletes.get(0).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Three bodies again: the listing, the delete and the reload.
        until(() -> commentBodies.size() == 3);
        JSONObject sent = new JSONObject(commentBodies.get(1));
        assertEquals("delete", sent.getString("action"));
        // The delete names the comment by its id.
        assertEquals("c1", sent.getString("commentId"));
    }

    @Test
    public void voiceConnectsThroughDartAndRetriesAfterAFailure() {
        open();
        // Opening the panel alone asks Dart to connect voice.
        FlutterJNI.Message first = lastRoomCall("connectVoice");
        assertNotNull(first);
        dartAnswers(first, map("connected", false, "message", "Voice is down"));
        assertEquals("Voice is down", ShadowToast.getTextOfLatestToast());
        // Five seconds is enough for the retry delay after a failed connect to pass.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        FlutterJNI.Message retry = lastRoomCall("connectVoice");
        // A new message with a new reply id shows a fresh call, not the first one again.
        assertTrue(retry != first && retry.replyId != first.replyId);
        dartAnswers(retry, map("connected", true));
        assertTrue(panel.voiceConnected);
    }

    @Test
    public void voiceStateGoesToDartOnlyWhenItChanges() throws Exception {
        // Voice held by u2 with one user queued, sent to Dart once the first state is applied.
        voice = new JSONObject().put("holderId", "u2").put("holderName", "bob").put("queue", new org.json.JSONArray().put(new JSONObject().put("id", "u3")));
        open();
        FlutterJNI.Message sent = lastRoomCall("voiceState");
        Map<?, ?> state = (Map<?, ?>) StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(sent.data)).arguments;
        assertEquals("u2", state.get("holderId"));
        // scheduleOnce runs one state poll; once busy drops, an unchanged voice state has sent no
        // new call, as the reference check shows.
        panel.scheduleOnce();
        until(() -> !panel.busy.get());
        assertTrue(sent == lastRoomCall("voiceState"));
        // An empty holder differs from the last state, so the next poll sends a new voiceState.
        voice = new JSONObject().put("holderId", "");
        panel.scheduleOnce();
        until(() -> lastRoomCall("voiceState") != sent);
        assertEquals("", ((Map<?, ?>) StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(lastRoomCall("voiceState").data)).arguments).get("holderId"));
    }

    @Test
    public void micBackgroundPolicyIsStoredAndToldToDart() {
        open();
        // A long press opens the mic popup; its DialogClickListener entry flips the background
        // policy.
        panel.micButton.performLongClick();
        find(panel.micPopup.getContentView(), v -> shadowOf(v).getOnClickListener() instanceof DialogClickListener).performClick();
        boolean hide = panel.hideVoiceInBackground;
        // The default is the opposite of the field, so the check fails if the key was never
        // stored.
        assertEquals(hide, panel.preferences.getBoolean("flutter.wero.hideMicrophoneInBackground", !hide));
        FlutterJNI.Message call = lastRoomCall("microphoneBackgroundPolicy");
        assertEquals(map("hideInBackground", hide), StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(call.data)).arguments);
        // Choosing closes the popup and clears micPopup.
        assertNull(panel.micPopup);
    }

    @Test
    public void tappingTheVoiceBarMutesTheRoomSoundThroughDart() {
        open();
        // Tapping only asks Dart; soundMuted changes after the answer.
        panel.voiceBar.performClick();
        FlutterJNI.Message call = lastRoomCall("setRoomSoundMuted");
        assertNotNull(call);
        dartAnswers(call, map("ok", true, "muted", true));
        assertTrue(panel.soundMuted);
        // The muted bar is drawn at 0.6 alpha.
        assertEquals(0.6f, panel.voiceBar.getAlpha(), 0.01f);
        // The preference is written off the main thread, hence the wait.
        until(() -> activity.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.wero.roomSoundMuted", false));
        panel.voiceBar.performClick();
        // A refused answer keeps the previous muted state and toasts the message.
        dartAnswers(lastRoomCall("setRoomSoundMuted"), map("ok", false, "message", "No sound engine"));
        assertTrue(panel.soundMuted);
        assertEquals("No sound engine", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakenPhotoIsPreviewedForTheChat() throws Exception {
        open();
        panel.secondSlotButton.performClick();
        // The second slot starts the camera screen with request code 4722, passing the output URI
        // as a string extra.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4722, started.requestCode);
        android.net.Uri output = android.net.Uri.parse(started.intent.getStringExtra("com.tordatro.wero_new.extra.CAMERA_OUTPUT_URI"));
        // The output URI belongs to the app's own provider: package name plus .media.
        assertEquals(activity.getPackageName() + ".media", output.getAuthority());
        // The camera screen wrote its JPEG to the output URI.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Read once for its size and once for its bytes.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        // No result intent is sent; the panel reads the output URI it handed out.
        activity.onActivityResult(4722, android.app.Activity.RESULT_OK, null);
        until(RoomMediaTest::previewShown);
        android.widget.ImageView shown = (android.widget.ImageView) find(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), v -> v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The preview shows the photo at its own 300 px width.
        assertEquals(300, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void photosAreRefusedWhereTheRoomForbidsThem() throws Exception {
        // With photos forbidden, the second slot refuses with a toast and the third starts no
        // picker.
        settings = new JSONObject().put("allowPhotos", false);
        open();
        panel.secondSlotButton.performClick();
        assertEquals("Sending photos is not allowed", ShadowToast.getTextOfLatestToast());
        panel.thirdSlotButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    // Under the host every asset load gives the same sound id; this shadow numbers them, so the sounds can be told apart.
    @Implements(SoundPool.class)
    public static final class NumberedSoundPool extends ShadowSoundPool {
        /**
         * Each SoundPool has its own shadow, so ids count from 1 in each pool.
         */
        private int loaded;

        @Implementation
        protected int _load(FileDescriptor fd, long offset, long length, int priority) {
            // Pre-increment makes the first id 1 and every later load a new number.
            return ++loaded;
        }
    }

    @Test
    @Config(shadows = NumberedSoundPool.class)
    public void gettingAndLosingTheMicPlaysTalkThenBump() throws Exception {
        open();
        SoundEffectPlayer player = panel.getSoundPlayer();
        // Each value pairs a pool with a sound id; calling the pool's stored load listener with
        // status 0, success in the SoundPool API, reports that sound loaded.
        for (Object value : player.soundIds.values()) {
            ValuePair pair = (ValuePair) value;
            // The listener is read by reflection from the shadow's field.
            android.media.SoundPool.OnLoadCompleteListener listener = org.robolectric.util.ReflectionHelpers.getField(shadowOf((android.media.SoundPool) pair.first), "listener");
            listener.onLoadComplete((android.media.SoundPool) pair.first, ((Number) pair.second).intValue(), 0);
        }
        // The main pool's shadow records every play in order.
        java.util.List<?> played = org.robolectric.util.ReflectionHelpers.getField(shadowOf(player.mainPool), "playedSounds");
        voice = new JSONObject().put("holderId", "s1").put("holderName", "alice");
        panel.scheduleOnce();
        // Taking the mic plays one sound; clearing the holder plays a second.
        until(() -> played.size() == 1);
        voice = new JSONObject().put("holderId", "");
        panel.scheduleOnce();
        until(() -> played.size() == 2);
        // Numbered ids make talk and bump distinct, so the order of plays can be checked.
        assertNotEquals(((ValuePair) player.soundIds.get("talk")).second, ((ValuePair) player.soundIds.get("bump")).second);
        assertEquals(((ValuePair) player.soundIds.get("talk")).second, soundIdOf(played.get(0)));
        assertEquals(((ValuePair) player.soundIds.get("bump")).second, soundIdOf(played.get(1)));
    }

    private static Object soundIdOf(Object playback) {
        // Reads the sound id from the shadow's play record by reflection.
        return org.robolectric.util.ReflectionHelpers.getField(playback, "soundId");
    }
}
