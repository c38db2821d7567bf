/*
 * Shared set-up for the room screen tests. startServer and reply stand in for the room server on a
 * free loopback port, params and show open a RoomPanel as the engine does, and until and
 * untilPolled wait on the main looper while server and executor threads run. texts, find, menuRows
 * and pick read or click views, and roomChannelCalls decodes what was sent to Dart on the room
 * channel.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tordatro.wero_new.MainActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.flutter.embedding.engine.FlutterJNI;

/** Set-up the room screen tests share: a loopback server, the room view as the engine opens it, waits and view lookups. */
final class RoomTestSupport {
    /**
     * Static helpers only; never instantiated.
     */
    private RoomTestSupport() {
    }

    static HttpServer startServer(HttpHandler handler) throws IOException {
        // Port 0 lets the system choose a free port, which baseUrl reads back; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context at "/" routes every path to the same handler.
        server.createContext("/", handler);
        server.start();
        return server;
    }

    // Answers a request with JSON; a refusal ({"ok":false,...}) is HTTP 400, as the room server sends it.
    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // The status is chosen by a plain substring search, so only the compact form "ok":false
        // with no spaces gets 400; the exact length gives a fixed-length body.
        exchange.sendResponseHeaders(json.contains("\"ok\":false") ? 400 : 200, bytes.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The rows of the open action menu (a shown menu sits in a ScrollView).
    static ViewGroup menuRows(RoomPanel panel) {
        View content = panel.popupWindow.getContentView();
        // A menu not wrapped in a ScrollView is its own row list.
        return (ViewGroup) (content instanceof android.widget.ScrollView ? ((ViewGroup) content).getChildAt(0) : content);
    }

    // Clicks the open action menu's row with this label.
    static void pick(RoomPanel panel, String label) {
        ViewGroup list = menuRows(panel);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Labels are compared by exact text, and every row is cast to TextView, so a row of
            // another type fails with a ClassCastException.
            if (label.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                // Idling runs whatever the click posted before the caller checks the result.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu row " + label);
    }

    static String baseUrl(HttpServer server) {
        // Uses the same loopback address the server is bound to, with the port it was given.
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /**
     * Only the params every room needs; the username matches alice, u1 in the tests' state.
     */
    static Map<String, Object> params(String sessionId, String apiBaseUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("apiBaseUrl", apiBaseUrl);
        params.put("language", "en");
        params.put("username", "alice");
        return params;
    }

    // As the engine does when Dart shows the room view.
    static RoomPanel show(MainActivity activity, Map<String, Object> params) {
        // View id 1 is the id disposeLeavesAndStopsTheRoom later disposes.
        RoomPanel panel = (RoomPanel) activity.engine.controller.createView(activity, MainActivity.ROOM_VIEW_TYPE, 1, params);
        // Attaching the view lets layout, clicks and popups work.
        activity.setContentView(panel.getView());
        return panel;
    }

    static void until(BooleanSupplier condition) {
        // A step of 0 runs only tasks already due, without moving the clock.
        waitFor(condition, 0);
    }

    // As until, with the host's clock stepping as a device's would, so the 900 ms polls run.
    static void untilPolled(BooleanSupplier condition) {
        // Each loop moves the clock 10 ms: a 900 ms poll needs at least 90 loops, about 0.9 s of
        // real time, so three polls fit well within the 8 s limit.
        waitFor(condition, 10);
    }

    /**
     * Runs due main-looper work, advancing the clock by stepMillis each turn, and sleeps 10 ms of
     * real time so other threads can progress; it fails once 8 s of wall time have passed.
     */
    private static void waitFor(BooleanSupplier condition, long stepMillis) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs work posted by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first concatenation of every TextView's text, each followed by a newline; a TextView
     * is not searched further, and a plain View adds nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Preorder search that can match the root itself; returns the first match, or null.
     */
    static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Method names of messages sent to Dart on the room channel, in the order sentToDart holds
     * them; other channels are skipped.
     */
    static List<String> roomChannelCalls(MainActivity activity) {
        List<String> methods = new ArrayList<>();
        for (FlutterJNI.Message m : activity.engine.flutterJNI.sentToDart) {
            if (MainActivity.ROOM_CHANNEL.equals(m.channel)) {
                methods.add(StandardMethodCodec.INSTANCE.decodeMethodCall(ByteBuffer.wrap(m.data)).method);
            }
        }
        return methods;
    }
}
