/*
 * Robolectric tests that drive MainActivity's platform channels the way Dart would. call encodes a
 * MethodCall with StandardMethodCodec, hands it to handlePlatformMessage under a fresh reply id,
 * and decodes whatever reply the activity recorded in jni.replies. A fresh activity is built
 * before each test. Answers that come later, such as permission results, are checked by calling
 * reply with a saved id after the result has been simulated. Outgoing room calls are read from
 * jni.sentToDart and answered through handlePlatformMessageResponse.
 */
package com.tordatro.wero_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.StandardMethodCodec;
import unnamed.FlutterError;
import unnamed.MethodCall;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MainActivityTest {
    /**
     * Sentinel for a reply stored as null bytes, which these tests expect for unhandled methods
     * and channels.
     */
    private static final Object NOT_IMPLEMENTED = new Object();
    /**
     * Sentinel for a reply id with no entry yet, meaning the answer is still pending.
     */
    private static final Object NO_REPLY = new Object();

    private MainActivity activity;
    private FlutterJNI jni;
    /**
     * Incremented before each call, so the first call uses id 1. start does not reset it, so ids
     * keep rising even when a test rebuilds the activity.
     */
    private int replyId;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume before the engine is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This JNI object exposes the replies and sentToDart collections that the tests use to
        // watch channel traffic.
        jni = activity.engine.flutterJNI;
        // A device knows the app's icon, which the toast shows.
        shadowOf(activity.getPackageManager()).setApplicationIcon(activity.getPackageName(), new ColorDrawable(Color.RED));
    }

    /** Sends a call as Dart would; answers its reply, NOT_IMPLEMENTED, or NO_REPLY while none came. */
    private Object call(String channel, String method, Object arguments) {
        // MethodCall takes its arguments first and the method name second.
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(arguments, method));
        // flip switches the buffer from writing to reading, so the handler sees the encoded bytes
        // from position 0.
        message.flip();
        // The pre-increment makes the lookup below use exactly the id just sent.
        jni.handlePlatformMessage(channel, message, ++replyId, 0L);
        // A handler that answered synchronously has replied by now. One that answers later leaves
        // NO_REPLY here.
        return reply(replyId);
    }

    private Object reply(int id) {
        // containsKey tells "no reply yet" apart from a reply of null.
        if (!jni.replies.containsKey(id)) return NO_REPLY;
        byte[] bytes = jni.replies.get(id);
        // decodeEnvelope returns the success value or throws FlutterError for an error envelope,
        // and the credentials test catches that error from call.
        return bytes == null ? NOT_IMPLEMENTED : StandardMethodCodec.INSTANCE.decodeEnvelope(ByteBuffer.wrap(bytes));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Reads alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void appInfoAndUnknownMethods() {
        // The map is compared through HashMap equals, so key order does not matter.
        assertEquals(map("versionName", "1.0.2", "versionCode", 6021), call("wero/app", "getAppInfo", null));
        // Every registered handler channel must answer an unknown method with a null reply.
        for (String channel : MainActivity.HANDLER_CHANNELS) {
            assertEquals(NOT_IMPLEMENTED, call(channel, "noSuchMethod", null));
        }
        // A channel with no handler gets the same null reply, even for a method name that another
        // channel knows.
        assertEquals(NOT_IMPLEMENTED, call("wero/unregistered", "getAppInfo", null));
    }

    @Test
    public void openUrlOpensOnlyWebLinksWithAHost() {
        // A true answer means the activity started a view intent, checked just below.
        assertEquals(Boolean.TRUE, call("wero/app", "openUrl", "https://example.com/a"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/a"), opened.getData());
        // The launched intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Refused inputs: a non-web scheme, a web scheme with no host, no scheme at all, a
        // non-string and null. Each must answer false.
        for (Object refused : new Object[]{"ftp://example.com", "https://", "example.com", 42, null}) {
            assertEquals(Boolean.FALSE, call("wero/app", "openUrl", refused));
        }
        // None of the refused calls started anything. The accepted intent was already consumed
        // above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void roomUiCallsSucceedWithoutARoom() {
        // A fresh activity has no room panel.
        assertNull(activity.activeRoomPanel);
        // Both room-UI methods answer null, a success with no value, even without a panel.
        assertNull(call("wero/room_ui", "cameraUi", map("visible", true)));
        assertNull(call("wero/room_ui", "back", null));
    }

    @Test
    public void networkInfoHashesOnlyAUsableAndroidId() throws Exception {
        // Robolectric's settings store lets the test choose the id the activity reads.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        Map info = (Map) call("wero/device", "networkInfo", null);
        java.security.MessageDigest sha = java.security.MessageDigest.getInstance("SHA-256");
        StringBuilder hex = new StringBuilder();
        // Expected value: SHA-256 of the fixed prefix joined to the id, written as two lowercase
        // hex digits per byte.
        for (byte b : sha.digest("wero.profile.views.v1:abc".getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        assertEquals(hex.toString(), info.get("profileViewDeviceId"));
        // Only the presence of the other two keys is checked, not their values.
        assertTrue(info.containsKey("networkCountry") && info.containsKey("connectionType"));

        // A blank id, a whitespace-only id and one fixed listed id all give an empty string
        // instead of a hash.
        for (String unusable : new String[]{"", "  ", "9774d56d682e549c"}) {
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, unusable);
            assertEquals("", ((Map) call("wero/device", "networkInfo", null)).get("profileViewDeviceId"));
        }
    }

    @Test
    public void cameraPermissionIsAnsweredByTheResult() {
        // The first request waits on the user, so no reply exists yet.
        assertEquals(NO_REPLY, call("wero/device", "requestCamera", null));
        // Saved because the later answer arrives under this id, while further calls keep raising
        // replyId.
        int pending = replyId;
        // The permission request must carry request code 4723, which the simulated result below
        // reuses.
        assertEquals(4723, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A second request while one is pending is answered at once with an error. The first
        // request is still answered later under its own id.
        assertEquals(map("granted", false, "error", "permission-request-in-progress"), call("wero/device", "requestCamera", null));

        // Feeding a result with the same code answers the saved call.
        activity.onRequestPermissionsResult(4723, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(map("granted", true, "permanentlyDenied", false), reply(pending));
        // The pending result slot is cleared once it has been answered.
        assertNull(activity.pendingCameraResult);

        // Once the permission is granted, a request answers at once without asking again.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertEquals(map("granted", true, "permanentlyDenied", false), call("wero/device", "requestCamera", null));
    }

    @Test
    public void microphoneDenialIsPermanentOnlyWithoutRationale() {
        // Runs the scenario twice, on a freshly built activity each time.
        for (boolean rationale : new boolean[]{false, true}) {
            // start is called directly to rebuild the activity and JNI for each pass.
            start();
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", rationale);
            assertEquals(NO_REPLY, call("wero/device", "requestMicrophone", null));
            // An interrupted request brings no results and counts as denied.
            activity.onRequestPermissionsResult(4724, new String[0], new int[0]);
            // permanentlyDenied equals the opposite of the rationale flag: false rationale gives
            // true, true rationale gives false.
            assertEquals(map("granted", false, "permanentlyDenied", !rationale), reply(replyId));
        }
    }

    @Test
    public void notificationPermissionIsAnsweredByTheResult() {
        assertEquals(NO_REPLY, call("wero/device", "requestNotifications", null));
        // The request code must be 4725, and the result below reuses it.
        assertEquals(4725, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(4725, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{PackageManager.PERMISSION_DENIED});
        // An explicit denial of the notification permission reports permanentlyDenied false.
        assertEquals(map("granted", false, "permanentlyDenied", false), reply(replyId));
    }

    @Test
    public void toastShowsTheMessage() {
        // The toast method answers null and shows a toast whose view is a LinearLayout.
        assertNull(call("wero/toast", "toast", map("message", "Hi")));
        LinearLayout pill = (LinearLayout) ShadowToast.getLatestToast().getView();
        // The message text is read from child index 1 of the toast layout.
        assertEquals("Hi", ((TextView) pill.getChildAt(1)).getText().toString());
    }

    @Test
    public void credentialsAreStoredAndBadWritesRefused() {
        // With nothing stored yet, a read answers null.
        assertNull(call("wero/credentials", "read", null));
        // A successful write answers null, and the next read returns the stored string.
        assertNull(call("wero/credentials", "write", "token-1"));
        assertEquals("token-1", call("wero/credentials", "read", null));
        try {
            // A non-string write comes back as an error envelope, which call surfaces as
            // FlutterError.
            call("wero/credentials", "write", 5);
            throw new AssertionError("expected an error reply");
        } catch (FlutterError e) {
            assertEquals("credential-storage-unavailable", e.code);
            assertEquals("Secure storage unavailable", e.getMessage());
        }
    }

    @Test
    public void deviceInfoDescribesTheDeviceUntilTheEngineGoes() {
        // Builds its own activity through a controller so it can be destroyed. This replaces the
        // activity made in start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        jni = activity.engine.flutterJNI;
        Map info = (Map) call("dev.fluttercommunity.plus/device_info", "getDeviceInfo", null);
        // Reported values must match Robolectric's Build values.
        assertEquals(android.os.Build.MODEL, info.get("model"));
        assertEquals(android.os.Build.VERSION.SDK_INT, ((Map) info.get("version")).get("sdkInt"));
        assertTrue(info.get("systemFeatures") instanceof List);
        // Other methods on the device-info channel are unhandled.
        assertEquals(NOT_IMPLEMENTED, call("dev.fluttercommunity.plus/device_info", "other", null));

        // Destroying the activity detaches the engine's JNI, after which the same call gets a null
        // reply.
        controller.destroy();
        assertFalse(jni.isAttached());
        assertEquals(NOT_IMPLEMENTED, call("dev.fluttercommunity.plus/device_info", "getDeviceInfo", null));
    }

    @Test
    public void roomCallsMapDartsAnswers() {
        List<Object> answers = new ArrayList<>();
        // callRoomChannel sends a method call to Dart and later passes the mapped answer to the
        // callback.
        activity.callRoomChannel("voiceState", map("open", true), value -> { answers.add(value); return null; });
        // The last message sent to Dart is the room call just made.
        FlutterJNI.Message sent = jni.sentToDart.get(jni.sentToDart.size() - 1);
        assertEquals(MainActivity.ROOM_CHANNEL, sent.channel);
        MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(sent.data));
        assertEquals("voiceState", call.method);
        assertEquals(map("open", true), call.arguments);

        // Answering with a success envelope passes its map to the callback unchanged.
        jni.handlePlatformMessageResponse(sent.replyId, flipped(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(map("ok", true))));
        // With the last argument 2, the given map is replaced by empty arguments, as the next
        // check shows.
        MainActivity.callRoomChannelWithDefaults(activity, "closeRoom", map("x", 1), value -> { answers.add(value); return null; }, 2);
        sent = jni.sentToDart.get(jni.sentToDart.size() - 1);
        assertEquals(Collections.emptyMap(), StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(sent.data)).arguments);
        // An error envelope maps to ok false with the envelope's message as the error.
        jni.handlePlatformMessageResponse(sent.replyId, flipped(StandardMethodCodec.INSTANCE.encodeErrorEnvelopeWithDetails("E1", "busy", null)));
        activity.callRoomChannel("rejoinRoom", null, value -> { answers.add(value); return null; });
        // A null response maps to the room-action-not-implemented error.
        jni.handlePlatformMessageResponse(jni.sentToDart.get(jni.sentToDart.size() - 1).replyId, null);
        // With no room channel, the callback is answered at once with room-channel-unavailable.
        activity.roomChannel = null;
        activity.callRoomChannel("voiceState", null, value -> { answers.add(value); return null; });

        // Answers arrive in the order the calls were made.
        assertEquals(map("ok", true), answers.get(0));
        assertEquals(map("ok", false, "error", "busy"), answers.get(1));
        assertEquals(map("ok", false, "error", "room-action-not-implemented"), answers.get(2));
        assertEquals(map("ok", false, "error", "room-channel-unavailable"), answers.get(3));
    }

    @Test
    public void roomCallsWithoutCallbackAskForNoAnswer() {
        // With 6 as the last argument, the call is sent with reply id 0, so no answer is awaited,
        // and with empty arguments.
        MainActivity.callRoomChannelWithDefaults(activity, "openSettings", null, value -> null, 6);
        FlutterJNI.Message sent = jni.sentToDart.get(jni.sentToDart.size() - 1);
        assertEquals(0, sent.replyId);
        assertEquals(Collections.emptyMap(), StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(sent.data)).arguments);
    }

    /**
     * Turns a freshly encoded envelope into a readable buffer before it is handed to the JNI.
     */
    private static ByteBuffer flipped(ByteBuffer buffer) {
        buffer.flip();
        return buffer;
    }

    @Test
    public void pickImageOpensTheDocumentPicker() {
        // A null argument still opens the picker.
        activity.pickImage(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must use request code 4721 and an open-document action for any image type,
        // and it must ask for a persistable URI grant.
        assertEquals(4721, started.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertTrue((started.intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0);
        // Without a waiting panel the result is dropped.
        activity.onActivityResult(4721, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        assertNull(activity.pendingImageCallback);
    }
}
