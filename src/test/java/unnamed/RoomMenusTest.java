/*
 * Drives the room screen's menus through Robolectric against a local HTTP stub. The stub serves
 * the `state` JSON for `/api/v1/room/state`, answers every other path with `{"ok":true}`, and
 * records each request's URI and body in `requests`. Each test calls `open` to build a room state
 * and show the panel, then clicks menu rows, message rows and dialogs. It then checks the recorded
 * bodies, the clipboard, toasts and views. A test may replace `state` partway through so that the
 * panel's next poll picks up new values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RoomTestSupport.baseUrl;
import static unnamed.RoomTestSupport.params;
import static unnamed.RoomTestSupport.reply;
import static unnamed.RoomTestSupport.roomChannelCalls;
import static unnamed.RoomTestSupport.show;
import static unnamed.RoomTestSupport.startServer;
import static unnamed.RoomTestSupport.until;
import static unnamed.RoomTestSupport.untilPolled;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordatro.wero_new.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room menu, status, message menu, broadcast, emoji sheet and chat images, as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class RoomMenusTest {
    private HttpServer server;
    /**
     * Synchronized because the stub's handler threads append while the test thread reads;
     * `lastBody` also locks the list so its backwards scan sees a stable size.
     */
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the test thread writes it and the stub's thread reads it in `answer`.
     */
    private volatile String state;
    private MainActivity activity;
    private RoomPanel panel;

    @Before
    public void start() throws Exception {
        server = startServer(this::answer);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // `panel` is null when no room was opened, or when a test already disposed it and cleared
        // the field, so the same panel is never disposed twice.
        if (panel != null) {
            panel.dispose();
        }
        server.stop(0);
    }

    /**
     * Reads the whole body before replying. Only the URI path picks the reply, while the full URI,
     * query included, is what gets recorded.
     */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        requests.add(new String[]{exchange.getRequestURI().toString(), body.toString("UTF-8")});
        String reply = exchange.getRequestURI().getPath().equals("/api/v1/room/state") ? state : "{\"ok\":true}";
        reply(exchange, reply);
    }

    /**
     * Replaces `state` with a room titled "Lobby" at cursor 3, with two users and the signed-in
     * user `u1` holding `role`. The events are kept in the given order and come back as the room's
     * history. The new panel overwrites the `panel` field.
     */
    private RoomPanel open(String role, JSONObject... events) throws Exception {
        JSONArray users = new JSONArray().put(new JSONObject().put("id", "u1").put("username", "alice")).put(new JSONObject().put("id", "u2").put("username", "bob"));
        state = new JSONObject().put("ok", true).put("cursor", 3).put("room", new JSONObject().put("title", "Lobby").put("settings", new JSONObject()))
                .put("session", new JSONObject().put("userId", "u1").put("role", role)).put("users", users).put("events", new JSONArray(java.util.Arrays.asList(events))).toString();
        Map<String, Object> params = params("s1", baseUrl(server));
        params.put("roomKey", "lobby");
        panel = show(activity, params);
        // Returns only once the first state has been drawn, so callers can click rows and menus
        // straight away.
        until(() -> panel.firstStateApplied);
        return panel;
    }

    /**
     * The id is "m" plus the sender, so `message("u2", ...)` has id `mu2`, which the image report
     * test expects as `messageId`. Two messages from one sender share an id.
     */
    private static JSONObject message(String from, String name, String text) throws Exception {
        return new JSONObject().put("type", "message").put("id", "m" + from).put("userId", from).put("username", name).put("text", text);
    }

    /**
     * Scans from the newest request back and returns the first one whose URI starts with `path`,
     * or null if none does. A body that is not JSON fails the test instead of being skipped. For
     * example, after two posts to `/api/v1/room/status` it returns the second.
     */
    private JSONObject lastBody(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i)[0].startsWith(path)) {
                    try {
                        return new JSONObject(requests.get(i)[1]);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return null;
    }

    // Labels of the open action menu.
    private List<String> menu() {
        // Every row must be a `TextView`; any other child would throw `ClassCastException` here.
        ViewGroup list = RoomTestSupport.menuRows(panel);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private void pick(String label) {
        RoomTestSupport.pick(panel, label);
    }

    // Long-press on a chat message row.
    private void pressMessage(int index) {
        // `index` is a direct child of `contentLayout`, so this assumes each chat row sits there
        // as one child.
        panel.contentLayout.getChildAt(index).performLongClick();
    }

    @Test
    public void roomMenuItemsFollowRank() throws Exception {
        String[] ranks = {"member", "admin", "superadmin", "root"};
        // Each expected string lists, in menu order and separated by spaces, the text ids whose
        // labels the room menu shows for the rank at the same index.
        String[] expected = {"41 42 454 146 415 43", "41 42 454 146 134 381 415 43", "41 42 454 146 134 290 381 415 43", "41 42 454 146 134 290 415 43"};
        for (int i = 0; i < ranks.length; i++) {
            open(ranks[i]);
            panel.roomMenuButton.performClick();
            StringBuilder ids = new StringBuilder();
            for (String label : menu()) {
                // Ids 468 and 366 are checked as well, so if either label showed up for a rank the
                // joined string would no longer match.
                for (int id : new int[]{41, 42, 454, 468, 146, 134, 290, 381, 366, 415, 43}) {
                    if (label.equals(panel.text(id))) {
                        ids.append(ids.length() == 0 ? "" : " ").append(id);
                    }
                }
            }
            // The rank is the assertion message, so a failure names the rank whose menu differed.
            assertEquals(ranks[i], expected[i], ids.toString());
            // Each rank gets its own panel; the old one is disposed before `open` replaces it.
            panel.dispose();
        }
        // Cleared so `stop` does not dispose the last panel a second time.
        panel = null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statusMenuSetsMyStatusAndStatusesShow() throws Exception {
        open("member");
        panel.roomMenuButton.performClick();
        pick(panel.text(41));
        // Picking text 41 replaces the room menu with eight status rows.
        assertEquals(8, menu().size());
        // The airplane status row carries its icon.
        ViewGroup rows = RoomTestSupport.menuRows(panel);
        assertNotNull(((TextView) rows.getChildAt(7)).getCompoundDrawablesRelative()[0]);
        // The eighth row, index 7, is the one whose click must post status 7.
        rows.getChildAt(7).performClick();
        // Runs the work the click posted to the main thread before waiting for the request.
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> lastBody("/api/v1/room/status") != null);
        assertEquals(7, lastBody("/api/v1/room/status").getInt("status"));
        // The next state carries the statuses: the room menu button shows mine, each member row its member's.
        JSONObject next = new JSONObject(state);
        next.getJSONObject("session").put("status", 7);
        next.getJSONArray("users").getJSONObject(0).put("status", 7);
        next.getJSONArray("users").getJSONObject(1).put("status", 3);
        state = next.toString();
        // `untilPolled` keeps polling until the panel has fetched the changed state.
        untilPolled(() -> panel.ownStatus == 7);
        assertTrue(((BitmapDrawable) ((ImageButton) panel.roomMenuButton).getDrawable()).getBitmap().sameAs(RoomPanel.loadBitmap(panel, "s7")));
        // The member rows are children of `membersLayout`; the second user's row is index 1, and
        // its first child carries the status icon as the start drawable.
        TextView bobRow = (TextView) ((ViewGroup) panel.membersLayout.getChildAt(1)).getChildAt(0);
        assertTrue(((BitmapDrawable) bobRow.getCompoundDrawablesRelative()[0]).getBitmap().sameAs(RoomPanel.loadBitmap(panel, "s3")));
    }

    @Test
    public void menuOpensSettingsTogglesFavouriteShowsInfoAndClearsMyView() throws Exception {
        open("member", message("u2", "bob", "hi"));
        panel.roomMenuButton.performClick();
        pick(panel.text(42));
        panel.roomMenuButton.performClick();
        pick(panel.text(454));
        // Both picks must reach the activity's room channel; the order of the calls is not
        // checked.
        assertTrue(roomChannelCalls(activity).containsAll(List.of("openSettings", "toggleFavorite")));
        // The favourite entry now offers the other label.
        panel.roomMenuButton.performClick();
        // After the toggle the menu offers text 468 where it offered 454.
        assertTrue(menu().contains(panel.text(468)));
        pick(panel.text(43));
        // The info dialog's title comes from the room title in the state.
        assertEquals("Lobby", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        panel.roomMenuButton.performClick();
        pick(panel.text(146));
        // After clearing the view one child is still left even though `chatEvents` is empty, so
        // the layout keeps a row that is not a message.
        assertEquals(1, panel.contentLayout.getChildCount());
        assertTrue(panel.chatEvents.isEmpty());
    }

    @Test
    public void emojiKeysInsertAtMostFiveCodesAndCountUse() throws Exception {
        open("member");
        panel.emojiButton.performClick();
        assertTrue(panel.emojiSheetOpen);
        assertEquals(View.VISIBLE, panel.sheetContainer.getVisibility());
        // Walks `sheetBody`, then its first row group, then that group's first child, to reach the
        // first key.
        View firstKey = ((ViewGroup) ((ViewGroup) ((ViewGroup) panel.sheetBody).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // Six clicks, but the asserts below expect five codes and a use count of five, so the
        // sixth click neither inserts a code nor counts a use.
        for (int i = 0; i < 6; i++) {
            firstKey.performClick();
        }
        assertEquals("[e1][e1][e1][e1][e1]", panel.inputField.getText().toString());
        assertEquals(5, panel.preferences.getInt("e1", 0));
        panel.emojiButton.performClick();
        assertFalse(panel.emojiSheetOpen);
    }

    @Test
    public void messageMenuCopiesMentionsAndIgnores() throws Exception {
        open("member", message("u2", "bob", "hi [e9] [e1]"));
        // Only the animated emoji is drawn as an image.
        android.text.Spanned shown = (android.text.Spanned) ((TextView) ((ViewGroup) panel.contentLayout.getChildAt(0)).getChildAt(1)).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), android.text.style.ImageSpan.class).length);
        pressMessage(0);
        pick("Copy");
        ClipboardManager clipboard = (ClipboardManager) panel.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Codes without an animated emoji are copied as ":N.".
        assertEquals("(bob) hi :9. [e1]", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        pressMessage(0);
        pick("Mention");
        // Mention puts the sender's name followed by ", " into the input field.
        assertEquals("bob, ", panel.inputField.getText().toString());
        pressMessage(0);
        pick("Ignore");
        // Events are fed to `handleEvent` directly, with no poll. While the sender is ignored the
        // row count stays at 1, and after unignoring it grows to 2.
        panel.handleEvent(message("u2", "bob", "still here"));
        assertEquals(1, panel.contentLayout.getChildCount());
        pressMessage(0);
        pick("Unignore");
        panel.handleEvent(message("u2", "bob", "back"));
        assertEquals(2, panel.contentLayout.getChildCount());
    }

    @Test
    public void adminsClearTheRoomTextAndBroadcast() throws Exception {
        open("admin", message("u2", "bob", "hi"));
        pressMessage(0);
        // An admin's message menu offers text 134, which posts to `clear-text`.
        pick(panel.text(134));
        until(() -> lastBody("/api/v1/room/clear-text") != null);
        pressMessage(0);
        pick("Broadcast Message");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the first `EditText` found depth-first in the broadcast dialog.
        EditText text = findEditText(dialog.getWindow().getDecorView());
        text.setText("hello all");
        findText(dialog.getWindow().getDecorView(), "Send").performClick();
        until(() -> lastBody("/api/v1/room/broadcast") != null);
        assertEquals("hello all", lastBody("/api/v1/room/broadcast").getString("text"));
        // The admins-only option was never touched, so its default is expected to be false.
        assertFalse(lastBody("/api/v1/room/broadcast").getBoolean("onlyAdmins"));
        until(() -> "Broadcast sent".equals(ShadowToast.getTextOfLatestToast()));
        // The server's clear event empties every view.
        panel.handleEvent(new JSONObject().put("type", "clear").put("userId", "u1"));
        assertEquals(1, panel.contentLayout.getChildCount());
    }

    @Test
    public void chatImageOpensFullScreenAndIsReported() throws Exception {
        // Reuses `message` for the id `mu2` and the sender, then overrides the type and adds
        // `imageUrl`.
        open("member", message("u2", "bob", "").put("type", "image").put("imageUrl", "http://127.0.0.1:1/x.png"));
        // Child 1 of the image row is the clickable picture.
        View image = ((ViewGroup) panel.contentLayout.getChildAt(0)).getChildAt(1);
        image.performClick();
        pick("Open image");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        image.performClick();
        pick(panel.text(415));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The report goes out only after the confirm dialog's positive button is clicked.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> lastBody("/api/v1/room/report") != null);
        assertEquals("u2", lastBody("/api/v1/room/report").optString("targetUserId"));
        assertEquals("mu2", lastBody("/api/v1/room/report").optString("messageId"));
        // The report names the sender, the message id built by `message`, and the detail "IMG".
        assertEquals("IMG", lastBody("/api/v1/room/report").optString("details"));
    }

    /**
     * Depth-first search that returns the first `EditText` in tree order, or null if the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // `contentEquals` compares the characters, so a styled `CharSequence` label matches too.
        // The first match in depth-first order wins, and null means none matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
