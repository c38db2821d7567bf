/*
 * Runs MainActivity under Robolectric and plays the Dart side from a script: each line is encoded
 * as a standard method call and handed to FlutterJNI as an incoming platform message under its own
 * reply id. Between lines the loop grants any new permission request and returns the result
 * through Activity's private dispatch method, then looks up the reply and prints whatever the app
 * sent to Dart since the previous line. Three pieces of state carry across lines: the reply
 * counter, the count of outgoing messages already printed and the last permission request already
 * answered. Room lines skip the channel path and replace the content view with a room view backed
 * by a local RoomServer. After the last line the decor view is drawn into a PNG.
 */
package com.tordatro.wero_new;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.StandardMethodCodec;
import unnamed.FlutterError;
import unnamed.MethodCall;

import wero.server.RoomServer;

/**
 * The start (README, "Start"): MainActivity in its host, behind the signature check, with the Dart
 * side played from a script (-Dscript=FILE, default src/test/resources/start/sample.txt). Each line
 * is a channel, a method and optional JSON arguments, delivered through FlutterJNI as the engine
 * would. Prints each reply and each call the app makes to Dart, grants the permissions the app
 * asks for as the system dialog would, and saves the window to target/start-window.png. A line
 * "room KEY [text]" opens room KEY from the stub room server instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class Start {
    @Test
    public void start() throws Exception {
        // The script path can be set on the command line; without it the bundled sample runs.
        String script = System.getProperty("script", "src/test/resources/start/sample.txt");
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // engine and its FlutterJNI exist before the first line is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A device knows the app's icon, which the toast shows.
        shadowOf(activity.getPackageManager()).setApplicationIcon(activity.getPackageName(), activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        FlutterJNI jni = activity.engine.flutterJNI;
        // Prints what the app sent during startup. The returned count is the index of the first
        // unprinted message, so later calls print only newer ones.
        int callsShown = showCallsToDart(jni, 0);
        // getLastRequestedPermission keeps returning the same request after it is handled, so
        // comparing against this one by identity stops each later line from granting it again.
        ShadowActivity.PermissionsRequest answered = null;
        // Pre-incremented before each send, so the first line uses id 1 and every line has a
        // distinct key in the reply map.
        int replyId = 0;
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A limit of 3 keeps JSON arguments that contain spaces whole: `ch m {"a": 1}` splits
            // into "ch", "m" and `{"a": 1}`.
            String[] parts = line.split("\\s+", 3);
            // nextValue reads one JSON value, and fromJson turns objects and arrays into Map and
            // List, which the codec can encode. For a room line the same parse produces the text,
            // which the cast below requires to be a string.
            Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
            if (parts[0].equals("room")) {
                // With no third part, bob says "hello".
                openRoom(activity, parts[1], arguments == null ? "hello" : (String) arguments);
                continue;
            }
            System.out.println("dart -> " + parts[0] + " " + parts[1] + (arguments == null ? "" : " " + arguments));
            // Encoding leaves the buffer positioned after the written bytes; flip makes it
            // readable from the start, otherwise the receiver would see an empty message.
            ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(arguments, parts[1]));
            message.flip();
            jni.handlePlatformMessage(parts[0], message, ++replyId, 0L);

            // Checked right after the send, because handling the message is what may have asked
            // for permissions.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("   system grants " + Arrays.toString(request.requestedPermissions));
                // Granting in the shadow application makes later permission checks report granted,
                // matching the result delivered below.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // One result per requested name, all PERMISSION_GRANTED, so the two extras line up
                // index for index.
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                // The system's own way back, which also ends the activity's pending request.
                Intent answer = new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                // The method is not public, hence the reflection and setAccessible.
                Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
                dispatch.setAccessible(true);
                // Passing the request's own code lets the activity match the result to the request
                // it made.
                dispatch.invoke(activity, request.requestCode, answer);
            }
            // The reply is read after the permission step, so a reply that is only sent once the
            // grant arrives still shows; a reply not yet sent prints "(none yet)".
            System.out.println("   reply: " + reply(jni, replyId));
            // Prints only the calls the app made while handling this line.
            callsShown = showCallsToDart(jni, callsShown);
        }
        // The window is saved once, after the script, so the PNG shows the final state.
        saveWindow(activity.getWindow().getDecorView(), new File("target/start-window.png"));
    }

    /**
     * "room KEY [text]": starts the stub room server, lets "bob" join KEY and say the text over HTTP,
     * then opens the room view as the engine does when Dart shows it, joined as "alice".
     */
    private static void openRoom(MainActivity activity, String roomKey, String text) throws Exception {
        // Each room line starts a fresh server.
        RoomServer server = RoomServer.start();
        // join returns bob's session id, which the message post below must carry as sessionId.
        String bob = server.join(roomKey, "bob", "member", false);
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl + "/api/v1/room/message").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // Writing the body and then asking for the response code is what sends the POST and waits
        // for the server's answer.
        post.getOutputStream().write(new JSONObject().put("sessionId", bob).put("text", text).toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("room server " + server.baseUrl + ": bob says \"" + text + "\" (" + post.getResponseCode() + ")");
        // The same keys the view gets when Dart creates it; alice's session id comes from a second
        // join on the same room.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", server.join(roomKey, "alice", "admin", true));
        params.put("apiBaseUrl", server.baseUrl);
        params.put("roomKey", roomKey);
        params.put("username", "alice");
        params.put("language", "en");
        // The room view is created through the engine's controller with view id 1, just as a
        // Dart-side creation would, then shown as the whole screen.
        View room = activity.engine.controller.createView(activity, MainActivity.ROOM_VIEW_TYPE, 1, params).getView();
        activity.setContentView(room);
        // A few polls of the server's state: the host's clock steps as a device's would, while the server answers in real time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        System.out.println("   room shows: " + texts(room, new StringBuilder()));
    }

    /**
     * Walks the tree depth first and appends each shown, non-empty TextView as "[text] ", so a
     * room with one message yields something like "[bob] [hello] ". The loop condition also guards
     * the cast, so plain views add no children.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Three outcomes: no entry means no reply yet, a null entry prints as not implemented, and
     * bytes are decoded as a success or error envelope.
     */
    private static String reply(FlutterJNI jni, int replyId) {
        if (!jni.replies.containsKey(replyId)) {
            return "(none yet)";
        }
        byte[] bytes = jni.replies.get(replyId);
        if (bytes == null) {
            return "not implemented";
        }
        try {
            // An error envelope makes decodeEnvelope throw FlutterError, which the catch turns
            // into the error's code and message.
            return "success " + StandardMethodCodec.INSTANCE.decodeEnvelope(ByteBuffer.wrap(bytes));
        } catch (FlutterError e) {
            return "error " + e.code + " (" + e.getMessage() + ")";
        }
    }

    /**
     * Starts at index shown and returns the new size, so each message is printed once across
     * calls.
     */
    private static int showCallsToDart(FlutterJNI jni, int shown) {
        for (; shown < jni.sentToDart.size(); shown++) {
            FlutterJNI.Message message = jni.sentToDart.get(shown);
            String text;
            try {
                // Messages that are not standard method calls fail to decode and fall back to
                // their raw text.
                MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(message.data));
                text = call.method + " " + call.arguments;
            } catch (RuntimeException e) {
                // The engine's own channels speak JSON.
                text = message.data == null ? "(empty)" : new String(message.data, StandardCharsets.UTF_8);
            }
            System.out.println("   app -> dart on " + message.channel + ": " + text);
        }
        return shown;
    }

    /**
     * Recursively converts org.json values to plain Java: JSONObject becomes a HashMap (key order
     * is not kept), JSONArray becomes a List, JSONObject.NULL becomes null, and strings, numbers
     * and booleans pass through unchanged.
     */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static void saveWindow(View window, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // yields a 1×1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing, otherwise opening the stream would fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + file);
    }
}
