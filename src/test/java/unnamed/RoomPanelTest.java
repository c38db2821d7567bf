/*
 * Drives the room screen end to end under Robolectric. Each test starts a loopback HTTP server
 * whose handler logs every request and answers with the mutable room state or a per-path canned
 * reply, builds the activity and opens a RoomPanel through the engine's view factory. A test then
 * changes the state or the replies, starts a poll or a UI action, and waits on the main looper
 * until the panel or the request log shows the effect. It checks views, request bodies,
 * notifications and channel messages. The fields are shared between the test thread and the
 * server's handler thread, so the log is synchronized, the replies map is concurrent and the state
 * is volatile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RoomTestSupport.baseUrl;
import static unnamed.RoomTestSupport.params;
import static unnamed.RoomTestSupport.reply;
import static unnamed.RoomTestSupport.roomChannelCalls;
import static unnamed.RoomTestSupport.show;
import static unnamed.RoomTestSupport.startServer;
import static unnamed.RoomTestSupport.texts;
import static unnamed.RoomTestSupport.until;
import static unnamed.RoomTestSupport.untilPolled;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.WeroRoomService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import io.flutter.embedding.engine.FlutterJNI;

/** The room screen as the app opens it: a RoomPanel from creation params, talking to a loopback room server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class RoomPanelTest {
    private HttpServer server;
    /**
     * Each entry is {method, full URI with query, body as UTF-8}; the handler thread appends while
     * the test thread scans, so lastBody and count lock the list while reading it.
     */
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Canned replies keyed by exact request path; a path with no entry gets {"ok":true}, and the
     * room state path never reads this map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Body served for every room state poll; a test reassigns it on its own thread and the server
     * thread picks it up on the next poll.
     */
    private volatile String state;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by open so stop can dispose it; a test that disposes the panel itself nulls this first
     * so it is not disposed twice.
     */
    private RoomPanel panel;

    @Before
    public void start() throws Exception {
        server = startServer(this::answer);
        // Default state: u1 as a plain member, no gate request and no events; tests that need more
        // replace it before calling open.
        state = stateJson("member", "", new JSONArray(), new JSONArray());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Granting the notification permission lets the panel post the notifications that several
        // tests read back.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void stop() {
        // Tests that never opened a panel leave this null.
        if (panel != null) {
            panel.dispose();
        }
        server.stop(0);
    }

    /**
     * Runs on the server's thread; the body is read fully before logging, so lastBody always sees
     * the complete JSON that was sent.
     */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        String path = exchange.getRequestURI().getPath();
        requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(), body.toString("UTF-8")});
        // getPath drops the query, so every poll gets the current state whatever sessionId or
        // after it carries.
        String reply = path.equals("/api/v1/room/state") ? state : answers.getOrDefault(path, "{\"ok\":true}");
        reply(exchange, reply);
    }

    /**
     * u1 alice is always the session's own user and bob is always present, with extraUsers
     * appended after them; the cursor is fixed at 3. An empty gate leaves gateRequests out
     * entirely, otherwise one request from carol carries that id.
     */
    private static String stateJson(String role, String gate, JSONArray events, JSONArray extraUsers) throws Exception {
        JSONArray users = new JSONArray().put(new JSONObject().put("id", "u1").put("username", "alice")).put(new JSONObject().put("id", "u2").put("username", "bob"));
        for (int i = 0; i < extraUsers.length(); i++) {
            users.put(extraUsers.get(i));
        }
        JSONObject json = new JSONObject().put("ok", true).put("cursor", 3)
                .put("room", new JSONObject().put("title", "Lobby").put("color", "#336699").put("settings", new JSONObject()))
                .put("session", new JSONObject().put("userId", "u1").put("role", role))
                .put("users", users).put("events", events);
        if (gate.length() > 0) {
            json.put("gateRequests", new JSONArray().put(new JSONObject().put("id", gate).put("username", "carol")));
        }
        return json.toString();
    }

    /**
     * Private events get their toUserId added by the caller.
     */
    private static JSONObject event(String type, String from, String name, String text) throws Exception {
        return new JSONObject().put("type", type).put("userId", from).put("username", name).put("text", text);
    }

    /**
     * The title param "Room" differs from the state's "Lobby", so the first test's title check
     * shows that the server's title replaces it.
     */
    private RoomPanel open() {
        Map<String, Object> params = params("s1", baseUrl(server));
        params.put("title", "Room");
        panel = show(activity, params);
        // Every test therefore starts after the first poll has been applied.
        until(() -> panel.firstStateApplied);
        return panel;
    }

    /**
     * Scans newest first and returns the parsed body of the latest request whose URI starts with
     * path, or null if none; an unparseable body fails the test.
     */
    private JSONObject lastBody(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                String[] r = requests.get(i);
                if (r[1].startsWith(path)) {
                    try {
                        return new JSONObject(r[2]);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Prefix match, so a path also counts requests that carry a query.
     */
    private int count(String path) {
        synchronized (requests) {
            int n = 0;
            for (String[] r : requests) {
                if (r[1].startsWith(path)) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * Delivers a method call with no arguments on the channel as Dart would, runs the main looper
     * so the handler answers, and returns the reply stored under id 77.
     */
    private Object dartCall(String channel, String method) {
        FlutterJNI jni = activity.engine.flutterJNI;
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(null, method));
        // Flipping makes the bytes written so far readable from the start.
        message.flip();
        // 77 is the reply id; the reply is read back under the same id.
        jni.handlePlatformMessage(channel, message, 77, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        return jni.replies.get(77);
    }

    @Test
    public void firstStateShowsTitleColourMembersMessagesAndOngoingNotification() throws Exception {
        // One public message from bob so the content list has a row to check.
        state = stateJson("member", "", new JSONArray().put(event("message", "u2", "bob", "hi all")), new JSONArray());
        open();
        assertEquals("Lobby", panel.titleView.getText().toString());
        assertEquals(Color.parseColor("#336699"), panel.accentColor);
        assertEquals("alice\nbob\n", texts(panel.membersLayout));
        assertTrue(texts(panel.contentLayout).contains("hi all"));
        assertNotNull(WeroRoomService.foregroundNotification);
        // Opening the room starts the foreground service.
        assertEquals(WeroRoomService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // The next poll asks only for what came after the cursor.
        int polls = count("/api/v1/room/state");
        // polls was taken beforehand, so the wait ends only on a request sent after this one-off
        // poll.
        panel.scheduleOnce();
        until(() -> count("/api/v1/room/state") > polls);
        String[] last = requests.get(requests.size() - 1);
        // The query must carry the session and after=3, the cursor from stateJson.
        assertTrue(last[1], last[1].contains("sessionId=s1") && last[1].endsWith("after=3"));
    }

    @Test
    public void sendsAPublicMessageAndClearsTheComposer() throws Exception {
        open();
        // The send is expected to rewrite each bracketed token, so "hello [e12] [e3]!" goes out as
        // "hello :12. :3.!".
        panel.inputField.setText("hello [e12] [e3]!");
        panel.sendButton.performClick();
        // An emptied composer is the sign that the server's reply came back.
        until(() -> panel.inputField.length() == 0);
        JSONObject sent = lastBody("/api/v1/room/message");
        assertEquals("hello :12. :3.!", sent.getString("text"));
        assertEquals("s1", sent.getString("sessionId"));
        // A public message carries no toUserId.
        assertFalse(sent.has("toUserId"));
        assertTrue(panel.sendButton.isEnabled());
    }

    @Test
    public void composerRulesStopASend() throws Exception {
        open();
        StringBuilder tooLong = new StringBuilder();
        // 301 characters, which must be over the composer's limit.
        for (int i = 0; i < 301; i++) {
            tooLong.append('x');
        }
        // An over-long text, a blank text, and a public message while they are not allowed must
        // each send nothing.
        panel.inputField.setText(tooLong);
        panel.sendButton.performClick();
        panel.inputField.setText("   ");
        panel.sendButton.performClick();
        panel.publicMessagesAllowed = false;
        panel.inputField.setText("hi");
        panel.sendButton.performClick();
        // A send that is allowed goes out, and it is the only one.
        panel.publicMessagesAllowed = true;
        panel.inputField.setText("ok");
        panel.sendButton.performClick();
        // A count of exactly 1 and the text "ok" show none of the three refused attempts reached
        // the server.
        until(() -> count("/api/v1/room/message") == 1);
        assertEquals("ok", lastBody("/api/v1/room/message").getString("text"));
    }

    @Test
    public void privateMessageGoesToThePartnerAndARejectionIsShown() throws Exception {
        open();
        // Set before sending, so the message endpoint refuses; reply turns ok:false into HTTP 400.
        answers.put("/api/v1/room/message", "{\"ok\":false,\"error\":\"private-message-rejected\"}");
        panel.openPrivateChat("u2", "bob");
        panel.inputField.setText("secret");
        panel.sendButton.performClick();
        // banState turns non-null once the refusal is shown.
        until(() -> panel.banState != null);
        // A send while the private chat is open goes to the partner's id.
        assertEquals("u2", lastBody("/api/v1/room/message").getString("toUserId"));
        assertTrue(texts(panel.banState.view).contains(panel.getTranslatedString(28)));
        // The button is enabled again even after a refused send.
        assertTrue(panel.sendButton.isEnabled());
    }

    @Test
    public void typingIsSentWhileTextIsThereAndOthersTypingIsShown() throws Exception {
        open();
        // Text in the composer sends typing true; clearing it sends typing false, and the two
        // waits count the requests.
        panel.inputField.setText("a");
        until(() -> count("/api/v1/room/typing") == 1);
        assertTrue(lastBody("/api/v1/room/typing").getBoolean("typing"));
        panel.inputField.setText("");
        until(() -> count("/api/v1/room/typing") == 2);
        assertFalse(lastBody("/api/v1/room/typing").getBoolean("typing"));
        // A typing event from another user puts their name at the start of the description line.
        panel.handleEvent(event("typing", "u2", "bob", ""));
        assertTrue(panel.descriptionView.getText().toString().startsWith("bob"));
    }

    @Test
    public void privateChatOpensFromTheUserMenuWithItsMessages() throws Exception {
        // A private message from bob to u1 must show only in the private list, never in the public
        // one.
        state = stateJson("member", "", new JSONArray().put(event("private", "u2", "bob", "psst").put("toUserId", "u1")), new JSONArray());
        open();
        // Action 0 of bob's user menu opens the private chat with him.
        new ChatActionListener(panel, "u2", "bob", "", new JSONObject(), new JSONObject(), new FrameLayout(activity), "").invoke(0);
        assertTrue(panel.privateChatOpen);
        assertEquals("bob", panel.titleView.getText().toString());
        assertTrue(texts(panel.privateLayout).contains("psst"));
        assertFalse(texts(panel.contentLayout).contains("psst"));
        // The in-panel back closes the private chat first.
        panel.handleBack();
        assertFalse(panel.privateChatOpen);
        assertEquals("Lobby", panel.titleView.getText().toString());
    }

    @Test
    public void notificationTapOpensPrivateMessages() throws Exception {
        state = stateJson("member", "", new JSONArray().put(event("private", "u2", "bob", "psst").put("toUserId", "u1")), new JSONArray());
        open();
        // The intent is handed straight to the activity, as a tap on the notification would
        // deliver it.
        activity.onNewIntent(new Intent().putExtra("Notification_Tag", "PM"));
        assertTrue(panel.privateChatOpen);
        // u2 is the sender of the only private message in the state.
        assertEquals("u2", panel.selectedUserId);
    }

    @Test
    public void unreadCounterResetsOnJumpToBottom() throws Exception {
        open();
        // The counter is set directly; the click must zero it, show "0" on the badge and hide the
        // button.
        panel.unreadMessages = 4;
        panel.scrollDownButton.setVisibility(View.VISIBLE);
        panel.scrollDownButton.performClick();
        assertEquals(0, panel.unreadMessages);
        assertEquals("0", panel.unreadBadge.getText().toString());
        assertEquals(View.GONE, panel.scrollDownButton.getVisibility());
    }

    @Test
    public void privateMessagesPreferenceGoesToTheServer() throws Exception {
        open();
        // Right after open the preference goes out once, with privateMessages true.
        until(() -> count("/api/v1/room/private-state") >= 1);
        assertTrue(lastBody("/api/v1/room/private-state").getBoolean("privateMessages"));
        // before is counted first so the wait ends only on the request sent after the preference
        // changes.
        int before = count("/api/v1/room/private-state");
        // commit writes synchronously, and the panel reacts by sending the new value.
        panel.preferences.edit().putBoolean("flutter.wero.privateMessages", false).commit();
        until(() -> count("/api/v1/room/private-state") > before);
        assertFalse(lastBody("/api/v1/room/private-state").getBoolean("privateMessages"));
    }

    @Test
    public void textStylePreferencesRestyleAndTravelWithMessages() throws Exception {
        state = stateJson("member", "", new JSONArray().put(event("message", "u2", "bob", "hi")), new JSONArray());
        open();
        // Colour 0xFF112233 with bold on; idling the looper lets the panel restyle the composer.
        panel.preferences.edit().putLong("flutter.wero.fontColor", 0xFF112233L).putBoolean("flutter.wero.bold", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF112233, panel.inputField.getCurrentTextColor());
        assertEquals(Typeface.BOLD, panel.inputField.getTypeface().getStyle());
        panel.inputField.setText("styled");
        panel.sendButton.performClick();
        until(() -> count("/api/v1/room/message") == 1);
        JSONObject sent = lastBody("/api/v1/room/message");
        // The colour travels as #RRGGBB without its alpha byte, with textBold beside it.
        assertEquals("#112233", sent.getString("textColor"));
        assertTrue(sent.getBoolean("textBold"));
    }

    @Test
    public void adminsAnswerGateRequestsFromTheGateButton() throws Exception {
        // An admin session with one pending gate request g1 from carol.
        state = stateJson("admin", "g1", new JSONArray(), new JSONArray());
        open();
        // Waiting for layout gives getTop and getBottom real values to compare.
        until(() -> panel.getView().getHeight() > 0);
        // The gate button and its backdrop stay in the top bar: the chat below is not covered.
        assertEquals(View.VISIBLE, panel.gateButton.getVisibility());
        assertTrue(panel.gateBackdrop.getBottom() <= panel.actionBarView.getBottom());
        assertTrue(panel.chatPanel.getTop() >= panel.actionBarView.getBottom());
        panel.gateButton.performClick();
        assertEquals(View.VISIBLE, panel.gatePanel.getVisibility());
        ViewGroup row = (ViewGroup) panel.gateList.getChildAt(0);
        assertTrue(texts(row).contains("carol"));
        // The row's second child is clicked; the server must get requestId g1 with accept true.
        row.getChildAt(1).performClick();
        until(() -> count("/api/v1/room/gate/respond") == 1);
        JSONObject answer = lastBody("/api/v1/room/gate/respond");
        assertEquals("g1", answer.getString("requestId"));
        assertTrue(answer.getBoolean("accept"));
    }

    @Test
    public void memberRowMenuStaysOpenAcrossPolls() throws Exception {
        open();
        panel.membersButton.performClick();
        // Child 1 is the second member row, after alice's.
        panel.membersLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = panel.popupWindow;
        assertTrue(menu.isShowing());
        int polls = count("/api/v1/room/state");
        // untilPolled moves the clock so at least three 900 ms polls run while the menu is open;
        // they must not dismiss it.
        untilPolled(() -> count("/api/v1/room/state") >= polls + 3);
        assertTrue(menu.isShowing());
    }

    @Test
    public void joinsAndLeavesInTheBackgroundAreNotifiedAndShownBackInTheForeground() throws Exception {
        open();
        // With the join/leave preference on, events that arrive in the background are queued and
        // notified.
        panel.preferences.edit().putBoolean("flutter.wero.joinLeft", true).commit();
        int rows = panel.contentLayout.getChildCount();
        // Pausing and stopping puts the activity in the background before the next poll brings the
        // three events.
        controller.pause().stop();
        state = stateJson("member", "", new JSONArray().put(event("join", "u3", "carol", "")).put(event("join", "u4", "dave", "")).put(event("leave", "u3", "carol", "")), new JSONArray());
        int polls = count("/api/v1/room/state");
        panel.scheduleOnce();
        // Both conditions are needed: the poll has run and all three events are queued.
        until(() -> count("/api/v1/room/state") > polls && panel.queuedJoinLeaves.size() == 3);
        // The content list must not grow while in the background.
        assertEquals(rows, panel.contentLayout.getChildCount());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Notification id 5 lists all three events in order, separated by commas.
        assertEquals("carol joined, dave joined, carol left", shadowOf(shadowOf(notifications).getNotification(5)).getContentText().toString());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Back in the foreground the queued events become rows in arrival order, and notification
        // 5 is cancelled.
        assertTrue(texts(panel.contentLayout).endsWith("carol joined\ndave joined\ncarol left\n"));
        assertNull(shadowOf(notifications).getNotification(5));
        // Without the preference nothing is notified.
        panel.preferences.edit().putBoolean("flutter.wero.joinLeft", false).commit();
        controller.pause();
        // Only paused here; with the preference off the join must post nothing.
        panel.handleEvent(event("join", "u5", "erin", ""));
        assertNull(shadowOf(notifications).getNotification(5));
    }

    @Test
    public void membersDoNotSeeGateRequests() throws Exception {
        // A member gets the same gate request, but neither the button nor any row may appear.
        state = stateJson("member", "g1", new JSONArray(), new JSONArray());
        open();
        assertEquals(View.GONE, panel.gateButton.getVisibility());
        assertEquals(0, panel.gateList.getChildCount());
    }

    @Test
    public void disposeLeavesAndStopsTheRoom() throws Exception {
        RoomPanel room = open();
        // Nulled so stop does not dispose the panel a second time.
        panel = null;
        // Dart removes the view after "closeRoom".
        activity.engine.controller.channelHandler.dispose(1);
        // The executor has terminated only after the leave request has been sent, so the checks
        // below see the final state.
        until(() -> room.executor.isTerminated());
        assertEquals("s1", lastBody("/api/v1/room/leave").getString("sessionId"));
        assertNull(activity.activeRoomPanel);
        assertNull(WeroRoomService.foregroundNotification);
        assertTrue(room.roomClosed);
    }

    @Test
    public void dartBackClosesOneLayerThenAsksToCloseTheRoom() throws Exception {
        open();
        // settle(true) opens the member list, as the assertion checks.
        panel.settle(true);
        assertTrue(panel.memberListOpen);
        // The first back from Dart must only close the member list; the second, with nothing left
        // open, asks Dart to close the room on the room channel.
        dartCall("wero/room_ui", "back");
        assertFalse(panel.memberListOpen);
        assertFalse(roomChannelCalls(activity).contains("closeRoom"));
        dartCall("wero/room_ui", "back");
        assertTrue(roomChannelCalls(activity).contains("closeRoom"));
    }

    @Test
    public void sessionEndedWithAReasonShowsTheNotice() throws Exception {
        open();
        // A refused poll whose error holds a code, then two further fields separated by |; the
        // notice must show both fields.
        state = "{\"ok\":false,\"error\":\"room-session-expired|admin|flood\"}";
        panel.scheduleOnce();
        until(() -> panel.banState != null);
        String notice = texts(panel.banState.view);
        assertTrue(notice, notice.contains("admin") && notice.contains("flood"));
    }

    @Test
    public void repeatedPollFailuresShowTroubleInTheNotification() throws Exception {
        open();
        // An unparseable body makes the poll fail.
        state = "not json";
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        panel.scheduleOnce();
        // Each one-off poll waits for its own failure, so the counter steps 1 then 2.
        until(() -> panel.pollFailures == 1);
        panel.scheduleOnce();
        until(() -> panel.pollFailures == 2);
        // After two failures notification id 1 shows one of two translated texts.
        String text = String.valueOf(shadowOf(manager).getNotification(1).extras.get("android.text"));
        assertTrue(text, text.equals(panel.getTranslatedString(344)) || text.equals(panel.getTranslatedString(390)));
        // A good state clears the counter again.
        state = stateJson("member", "", new JSONArray(), new JSONArray());
        panel.scheduleOnce();
        until(() -> panel.pollFailures == 0);
    }

    @Test
    public void memberPanelAndEmojiPopupOpenAndClose() throws Exception {
        open();
        // The member list and the attach panel are opened on top of each other; two backs must
        // close both.
        panel.membersButton.performClick();
        assertTrue(panel.memberListOpen);
        assertEquals(View.VISIBLE, panel.memberPanel.getVisibility());
        panel.attachButton.performClick();
        assertEquals(View.VISIBLE, panel.attachPanel.getVisibility());
        panel.handleBack();
        panel.handleBack();
        assertFalse(panel.memberListOpen);
        assertEquals(View.GONE, panel.attachPanel.getVisibility());
    }
}
