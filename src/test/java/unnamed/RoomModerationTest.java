/*
 * Runs moderation and management flows from the room screen against an in-process `RoomServer`,
 * and checks the outcome in the room data read back through `inspect("lobby")`. `open` joins the
 * signed-in user with the given role and a second user, "bob", as a member, shows the panel for
 * the first session and waits for its first state. The string `join` returned for bob is stored in
 * `bob`, and `bobState` matches it against the stored user ids. Helpers open the room menu, the
 * management dialog, bob's row menu, the tabs and confirm dialogs, idling the main looper so
 * posted UI work runs before the next lookup. Many rows are found by their literal label, so
 * changing a UI string changes what these tests can find.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.RoomTestSupport.find;
import static unnamed.RoomTestSupport.params;
import static unnamed.RoomTestSupport.show;
import static unnamed.RoomTestSupport.texts;
import static unnamed.RoomTestSupport.until;
import static unnamed.RoomTestSupport.untilPolled;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordatro.wero_new.MainActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wero.server.RoomServer;

/** Moderation and management jobs from the room screen to the stub room server and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class RoomModerationTest {
    /**
     * A new server per test; tests that need extra users or accounts add them before calling
     * `open`.
     */
    private RoomServer server;
    private MainActivity activity;
    private RoomPanel panel;
    private String bob;

    @Before
    public void start() throws Exception {
        server = RoomServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        if (panel != null) {
            panel.dispose();
        }
        server.stop();
    }

    private RoomPanel open(String role) throws Exception {
        // The signed-in user joins before bob; both join room "lobby".
        String session = server.join("lobby", "alice", role, false);
        bob = server.join("lobby", "bob", "member", false);
        Map<String, Object> params = params(session, server.baseUrl);
        params.put("title", "Room");
        panel = show(activity, params);
        until(() -> panel.firstStateApplied);
        return panel;
    }

    private String roomMenu() {
        panel.roomMenuButton.performClick();
        // All texts of the popup, joined into one string, so callers check labels with `contains`.
        return texts(panel.popupWindow.getContentView());
    }

    private void pick(String label) {
        RoomTestSupport.pick(panel, label);
    }

    private void userMenu(int code) {
        // Builds the action listener for bob with empty JSON objects and a throwaway
        // `FrameLayout`, and calls `invoke(code)` directly without showing a menu. The tests below
        // use codes 269, 512 and 9.
        new ChatActionListener(panel, bob, "bob", "member", new JSONObject(), new JSONObject(), new FrameLayout(activity), "").invoke(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the checked exception into an `AssertionError` so this can be called inside the
     * `until` lambdas.
     */
    private JSONArray stored(String key) {
        try {
            return server.inspect("lobby").getJSONArray(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // Opens the management dialog from the room menu and waits for its member rows.
    private void manage() {
        roomMenu();
        pick(panel.text(290));
        // The management rows arrive from the server, so this waits until the dialog lists bob
        // rather than just until it exists.
        until(() -> ShadowDialog.getLatestDialog() != null && texts(dialogView()).contains("bob"));
    }

    // Opens bob's row menu in the management dialog; returns its labels.
    private String memberMenu() {
        // The first lookup waits for the row; the second fetches it again to click it.
        until(() -> find(dialogView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("bob")) != null);
        find(dialogView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("bob")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts(panel.popupWindow.getContentView());
    }

    /**
     * Returns null once bob is gone from the stored users, which the kick and ban tests wait for.
     */
    private JSONObject bobState() {
        JSONArray users = stored("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optString("id").equals(bob)) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void managementMutesPromotesAndKicksAMember() throws Exception {
        open("superadmin");
        manage();
        memberMenu();
        pick("كتم النص");
        // `optBoolean` reads a missing flag as false, so this also passes if the server drops
        // `sendText` instead of setting it to false.
        until(() -> !bobState().optJSONObject("permissions").optBoolean("sendText"));
        // `memberMenu` is called inside the wait, so each retry reopens bob's menu and reads fresh
        // labels.
        until(() -> memberMenu().contains("إلغاء كتم النص"));
        pick("ترقية إلى Admin");
        until(() -> "admin".equals(bobState().optString("role")));
        memberMenu();
        pick("طرد من الغرفة");
        // Kicking removes bob from the stored users first, and then from the dialog's rows.
        until(() -> bobState() == null);
        until(() -> !texts(dialogView()).contains("bob"));
    }

    @Test
    public void memberMenuOffersOnlyWhatTheRankAllows() throws Exception {
        open("superadmin");
        manage();
        String menu = memberMenu();
        // A superadmin is offered promotion to Admin but to neither of the two higher ranks.
        assertTrue(menu.contains("ترقية إلى Admin"));
        assertFalse(menu.contains("ترقية إلى Super Admin"));
        assertFalse(menu.contains("ترقية إلى Master"));
    }

    @Test
    public void refusedModerationShowsTheServerError() throws Exception {
        // A third user, carol, joins as master before `open`, so she is listed when the dialog
        // opens and outranks the superadmin.
        server.join("lobby", "carol", "master", false);
        open("superadmin");
        manage();
        until(() -> texts(dialogView()).contains("carol"));
        find(dialogView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("carol")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Remembering the management dialog lets the wait below notice the newer dialog that shows
        // the error.
        Dialog management = ShadowDialog.getLatestDialog();
        pick("طرد من الغرفة");
        // The refusal appears as a new dialog holding the server's error code.
        until(() -> ShadowDialog.getLatestDialog() != management);
        assertTrue(texts(dialogView()).contains("permission-denied"));
    }

    @Test
    public void logTabPagesThroughTheServer() throws Exception {
        // 25 guests plus the two users from `open` make enough log entries for two pages. Because
        // guest0 is expected only after paging forward, the earliest join sits on the later page.
        for (int i = 0; i < 25; i++) {
            server.join("lobby", "guest" + i, "guest", false);
        }
        open("superadmin");
        manage();
        // Tabs are image buttons found by the content description at the tab's index in
        // `getManagementTabTitles`.
        find(dialogView(), v -> v instanceof android.widget.ImageButton && panel.getManagementTabTitles().get(4).equals(v.getContentDescription())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(dialogView()).contains("1 / 2"));
        find(dialogView(), v -> v instanceof android.widget.Button && "›".equals(((TextView) v).getText().toString())).performClick();
        // The rows of page 2 come with the server's answer.
        until(() -> texts(dialogView()).contains("guest0"));
        assertTrue(texts(dialogView()).contains("2 / 2"));
    }

    private String userMenuLabels() {
        // Opens bob's user menu with empty JSON and a throwaway view, then returns its labels.
        panel.showUserMenu(bob, "bob", "member", new JSONObject(), new FrameLayout(activity), "");
        return texts(panel.popupWindow.getContentView());
    }

    @Test
    public void userMenuOffersModerationToModeratorsOnly() throws Exception {
        open("member");
        assertFalse(userMenuLabels().contains("Kick"));
        panel.dispose();
        // The server is restarted so the second `open` joins both users into an empty room again.
        server.stop();
        server = RoomServer.start();
        open("admin");
        assertTrue(userMenuLabels().contains("Kick"));
    }

    @Test
    public void warningFromTheUserMenuReachesTheUser() throws Exception {
        open("admin");
        userMenuLabels();
        pick("Warn");
        // The Send button's grandparent holds the message field at child index 1.
        View send = find(panel.getView(), v -> v instanceof android.widget.Button && "Send".equals(((TextView) v).getText().toString()));
        ((TextView) ((ViewGroup) send.getParent().getParent()).getChildAt(1)).setText("calm down");
        send.performClick();
        until(() -> stored("events").toString().contains("calm down"));
        // The confirmation toast is text 451.
        until(() -> panel.text(451).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void legacyKickFromTheUserMenuRemovesTheUser() throws Exception {
        open("admin");
        userMenuLabels();
        pick("Kick");
        until(() -> bobState() == null);
        // `String.valueOf` keeps the wait working while no toast text exists yet.
        until(() -> "Action sent to server".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void legacyBanWithADurationIsRecorded() throws Exception {
        open("admin");
        userMenuLabels();
        pick("Ban");
        // Ban first shows a duration choice; text 152 is the one picked.
        pick(panel.text(152));
        until(() -> stored("bans").length() == 1 && bobState() == null);
    }

    @Test
    public void legacySilenceMutesWhatItsRowSays() throws Exception {
        open("admin");
        userMenuLabels();
        // Silence asks for a channel and then a duration. Each pick clears only that channel's
        // permission, and the other permission stays true.
        pick("Silence");
        pick("Voice");
        pick(panel.text(151));
        until(() -> !bobState().optJSONObject("permissions").optBoolean("sendVoice"));
        assertTrue(bobState().optJSONObject("permissions").optBoolean("sendPrivate"));
        userMenuLabels();
        pick("Silence");
        pick("Private messages");
        pick(panel.text(151));
        until(() -> !bobState().optJSONObject("permissions").optBoolean("sendPrivate"));
        assertTrue(bobState().optJSONObject("permissions").optBoolean("sendVoice"));
    }

    @Test
    public void otherLegacyCodesGoOutUnderTheirNamesAndOnlyUnstIsConfirmed() throws Exception {
        open("admin");
        userMenuLabels();
        // The toast count before both picks, so that exactly one new toast can be asserted.
        int toasts = ShadowToast.shownToastCount();
        pick("LWHD");
        userMenuLabels();
        pick("UNST");
        // One executor: LWHD's silent reply is handled before UNST's notice.
        until(() -> "Action sent to server".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The admin log keeps the code name LWHD as sent.
        assertTrue(stored("adminLog").toString().contains("LWHD"));
    }

    @Test
    public void pollReachesTheOthersWhoAnswerItAndTheStarterSendsTheResults() throws Exception {
        open("admin");
        // Two more panels, with view ids 2 and 3, for bob and a new member carol. They are
        // disposed at the end of the test, not in `stop`.
        RoomPanel[] others = {room(2, bob, "bob"), room(3, server.join("lobby", "carol", "member", false), "carol")};
        untilPolled(() -> others[0].firstStateApplied && others[1].firstStateApplied);
        userMenuLabels();
        pick("Poll");
        Dialog poll = ShadowDialog.getLatestDialog();
        java.util.List<TextView> fields = new java.util.ArrayList<>();
        // The predicate adds each `EditText` and then returns false, so the search visits the
        // whole tree and collects the fields in order: the title, then three answers.
        find(poll.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && fields.add((TextView) v) && false);
        String[] values = {"Lunch", "rice", "soup", "bread"};
        for (int i = 0; i < 4; i++) {
            fields.get(i).setText(values[i]);
        }
        // The send control is the view whose click listener is a `ClickAction`.
        find(poll.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof ClickAction).performClick();
        until(() -> stored("votes").toString().contains("Lunch"));
        untilPolled(() -> poll(others[0]) != null && poll(others[1]) != null);
        assertTrue(texts(poll(others[1]).layout).startsWith("Lunch\nA. rice\n"));
        // Nothing chosen: nothing goes out.
        poll(others[0]).confirmButton.performClick();
        // With nothing chosen, confirm leaves the button enabled.
        assertTrue(poll(others[0]).confirmButton.isEnabled());
        for (int i = 0; i < 2; i++) {
            // Answer rows start at child 1, so the first voter picks answer A and the second picks
            // answer B, giving the counts "110".
            poll(others[i]).layout.getChildAt(i + 1).performClick();
            poll(others[i]).confirmButton.performClick();
        }
        untilPolled(() -> stored("votes").toString().contains("VTRTA") && stored("votes").toString().contains("VTRTB"));
        untilPolled(() -> counts(others[0]).equals("110") && counts(others[1]).equals("110"));
        // The starter's form now holds the results: fields fixed, the votes counted, sent on confirm.
        untilPolled(() -> counts(panel).equals("110"));
        // The starter's title and last answer fields are disabled once results arrive.
        assertFalse(fields.get(0).isEnabled() || fields.get(3).isEnabled());
        PollFormState form = poll(panel);
        form.confirmButton.performClick();
        // Confirming sends the results; the stored poll ends with the title followed by each
        // answer and its count.
        until(() -> stored("votes").toString().contains("rice^;1"));
        assertTrue(server.inspect("lobby").getString("poll").endsWith("^;Lunch^;rice^;1^;soup^;1^;bread^;0"));
        // After the results, the voters' confirm buttons are null, and answer A's bar, child 2 of
        // row 1, shows 0.5: one of the two votes.
        untilPolled(() -> poll(others[0]).confirmButton == null && poll(others[1]).confirmButton == null && ((GradientProgressView) ((ViewGroup) poll(others[1]).layout.getChildAt(1)).getChildAt(2)).progress == 0.5f);
        assertEquals("110", counts(others[1]));
        assertTrue(texts(poll(others[1]).layout).startsWith("Lunch\nA. rice\n"));
        // The voter's dialog no longer offers "Vote", and the starter's form is closed.
        assertFalse(texts(poll(others[1]).dialog.getWindow().getDecorView()).contains("Vote"));
        assertFalse(form.dialog.isShowing());
        for (RoomPanel other : others) {
            other.dispose();
        }
    }

    private RoomPanel room(int viewId, String session, String username) {
        Map<String, Object> params = params(session, server.baseUrl);
        params.put("username", username);
        // Creates a second room view through the activity's controller with its own session and
        // username, without going through `show`.
        return (RoomPanel) activity.engine.controller.createView(activity, MainActivity.ROOM_VIEW_TYPE, viewId, params);
    }

    private static PollFormState poll(RoomPanel room) {
        // `pollForms` holds the `PollDialog`, whose `currentState` has the open form's views.
        return ((PollDialog) room.pollForms.getValue()).currentState;
    }

    // The counts the poll or the starter's results form shows, answer A to C.
    private static String counts(RoomPanel room) {
        StringBuilder counts = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            // The count is child 1 of each answer row when `items` is empty, as in the starter's
            // results form, and child 2 otherwise.
            counts.append(((TextView) ((ViewGroup) poll(room).layout.getChildAt(i)).getChildAt(poll(room).items.isEmpty() ? 1 : 2)).getText());
        }
        return counts.toString();
    }

    @Test
    public void userInfoBoxShowsTheUserAndCopies() throws Exception {
        open("admin");
        userMenuLabels();
        pick("User info");
        until(() -> find(panel.getView(), v -> v instanceof android.widget.Button && "Copy".equals(((TextView) v).getText().toString())) != null);
        // The info box shows text 120 joined to the username with " : ".
        assertTrue(texts(panel.getView()).contains(panel.text(120) + " : bob"));
        find(panel.getView(), v -> v instanceof android.widget.Button && "Copy".equals(((TextView) v).getText().toString())).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("bob"));
    }

    @Test
    public void roomAccountPasswordChangesAndARefusalIsShown() throws Exception {
        // The account gives the signed-in user a stored password, so the change-password dialog
        // can check the current one.
        server.addAccount("lobby", "alice", "secret1", "admin");
        open("admin");
        roomMenu();
        pick(panel.text(381));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<TextView> fields = new java.util.ArrayList<>();
        find(dialog.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && fields.add((TextView) v) && false);
        // Password fields: the keyboard neither suggests nor learns what is typed.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, fields.get(1).getInputType());
        // A wrong current password brings a new dialog with the server's error while the form
        // stays open. Retrying with the right password then stores the new one and closes the
        // form.
        fields.get(0).setText("wrong");
        fields.get(1).setText("secret22");
        fields.get(2).setText("secret22");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(texts(dialogView()).contains("wrong-password"));
        fields.get(0).setText("secret1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> stored("accounts").toString().contains("secret22"));
        until(() -> !dialog.isShowing());
    }

    @Test
    public void settingsTabSavesTheRoomSettings() throws Exception {
        open("superadmin");
        manage();
        // Tab 3 holds the settings. The field whose text is "lobby" is the title field, and text
        // 93 is the save button.
        find(dialogView(), v -> v instanceof android.widget.ImageButton && panel.getManagementTabTitles().get(3).equals(v.getContentDescription())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(dialogView()).contains("Allow photos"));
        assertNotNull(find(dialogView(), v -> v instanceof android.widget.EditText && "Welcome message".equals(String.valueOf(((TextView) v).getHint()))));
        ((TextView) find(dialogView(), v -> v instanceof android.widget.EditText && "lobby".equals(((TextView) v).getText().toString()))).setText("Renamed");
        find(dialogView(), v -> v instanceof android.widget.Button && panel.text(93).equals(((TextView) v).getText().toString())).performClick();
        until(() -> {
            try {
                return server.inspect("lobby").getJSONObject("settings").optString("title").equals("Renamed");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Saving ends with toast text 395.
        until(() -> panel.text(395).equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tab(int index) {
        find(dialogView(), v -> v instanceof android.widget.ImageButton && panel.getManagementTabTitles().get(index).equals(v.getContentDescription())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRow(String text) {
        // Matches any `TextView` whose text contains `text`, so the first row in tree order wins.
        find(dialogView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannedMemberIsListedAndLifted() throws Exception {
        open("superadmin");
        manage();
        memberMenu();
        // Banning from the row menu stores a permanent ban and removes bob, who is then listed on
        // tab 2.
        pick("حظر من الغرفة");
        until(() -> stored("bans").length() == 1 && bobState() == null);
        tab(2);
        until(() -> texts(dialogView()).contains("bob") && texts(dialogView()).contains("Permanent"));
        clickRow("bob");
        pick("Unban");
        until(() -> stored("bans").length() == 0);
    }

    @Test
    public void logEntryIsCopiedAndTheLogCleared() throws Exception {
        open("superadmin");
        manage();
        tab(4);
        // Log rows mention bob from his join; the same row menu offers Copy and Clear log.
        clickRow("bob");
        pick("Copy");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("bob"));
        clickRow("bob");
        pick("Clear log");
        until(() -> stored("loginLog").length() == 0);
    }

    @Test
    public void accountsAreFilteredByRoleEditedAndDeleted() throws Exception {
        server.addAccount("lobby", "dave", "pw1234", "member");
        server.addAccount("lobby", "erin", "pw1234", "admin");
        open("superadmin");
        manage();
        tab(1);
        ((android.widget.CheckBox) find(dialogView(), v -> v instanceof android.widget.CheckBox && "Admin".equals(((TextView) v).getText().toString()))).setChecked(true);
        assertFalse(texts(dialogView()).contains("dave"));
        assertTrue(texts(dialogView()).contains("erin"));
        clickRow("erin");
        pick("Edit account");
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<TextView> fields = new java.util.ArrayList<>();
        find(edit.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && fields.add((TextView) v) && false);
        // In the edit dialog, field 1 is the password and field 2 is the role.
        fields.get(1).setText("newpass1");
        fields.get(2).setText("member");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This substring check relies on the username key being written just before `password` and
        // `role` in the server's JSON.
        until(() -> stored("accounts").toString().contains("\"erin\",\"password\":\"newpass1\",\"role\":\"member\""));
        // The management dialog is the second-to-last shown dialog; it is read here while the edit
        // dialog is still the last.
        View management = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).getWindow().getDecorView();
        until(() -> !edit.isShowing());
        ((android.widget.CheckBox) find(management, v -> v instanceof android.widget.CheckBox && "Admin".equals(((TextView) v).getText().toString()))).setChecked(false);
        // With the filter off, the list shows the edited account with its new role.
        until(() -> texts(management).contains("erin (member)"));
        find(management, v -> v instanceof TextView && ((TextView) v).getText().toString().contains("dave")).performClick();
        pick("Delete account");
        until(() -> !stored("accounts").toString().contains("dave"));
    }

    @Test
    public void reportingTheRoomIsRecorded() throws Exception {
        open("member");
        roomMenu();
        pick(panel.text(415));
        confirm();
        until(() -> stored("reports").length() == 1);
    }

    @Test
    public void reportingAUserIsRecorded() throws Exception {
        open("member");
        // Code 269 asks for a confirm before the report on bob is recorded.
        userMenu(269);
        confirm();
        until(() -> stored("reports").length() == 1);
        assertTrue(stored("reports").toString().contains(bob));
    }

    @Test
    public void giftReachesTheUserAndIsConfirmed() throws Exception {
        open("member");
        // Code 512 needs no confirm: it sends a `sendGift` event and a toast.
        userMenu(512);
        until(() -> stored("events").toString().contains("sendGift"));
        until(() -> "Request sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void usersPhotoFileOpensAndAMissingStreamIsExplained() throws Exception {
        open("member");
        // bob's first album photo becomes his profile photo.
        server.register("bob", "secret", "code");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 40 by 30 PNG, posted with bob's session as his first album photo.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl + "/api/v1/room/profile/album").openConnection();
        upload.setDoOutput(true);
        upload.getOutputStream().write(new JSONObject().put("sessionId", bob).put("caption", "me").put("dataBase64", android.util.Base64.encodeToString(png.toByteArray(), 2)).toString().getBytes("UTF-8"));
        assertEquals(200, upload.getResponseCode());
        userMenuLabels();
        pick("User photo");
        // Waits for a dialog with an `ImageView` that has a drawable, meaning the photo loaded.
        until(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), v -> v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) != null);
        userMenuLabels();
        pick("Watch stream");
        // bob is not streaming, so the server's error code is shown.
        until(() -> texts(dialogView()).contains("webcam-not-streaming"));
    }

    @Test
    public void profileOpensFromTheUserMenu() throws Exception {
        open("member");
        // Remembering the latest dialog lets the wait below detect the profile dialog that code 9
        // opens.
        Dialog before = ShadowDialog.getLatestDialog();
        userMenu(9);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("bob"));
    }

    @Test
    public void accountIsAddedFromTheAccountsTab() throws Exception {
        open("superadmin");
        manage();
        tab(1);
        // Only the username and password are filled in; the role is left at the dialog's default.
        find(dialogView(), v -> v instanceof android.widget.Button && "Add account".equals(((TextView) v).getText().toString())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<TextView> fields = new java.util.ArrayList<>();
        find(add.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && fields.add((TextView) v) && false);
        fields.get(0).setText("frank");
        fields.get(1).setText("pw5678");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> stored("accounts").toString().contains("\"frank\"") && stored("accounts").toString().contains("\"pw5678\""));
        until(() -> !add.isShowing());
    }

    @Test
    public void albumPhotoOfAnotherMemberIsReported() throws Exception {
        open("member");
        // The empty `mediaUrl` and the owner "bob" make this another member's photo, so its dialog
        // has a report button as the neutral button.
        panel.showAlbumPhoto(new JSONObject().put("hash", "h1").put("mediaUrl", ""), false, "bob");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No report is stored until the confirm is accepted.
        assertEquals(0, stored("reports").length());
        // The photo's comments may answer with an error dialog meanwhile; the confirm is the one asking.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && panel.text(470).equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                ((AlertDialog) shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        until(() -> stored("reports").toString().contains("\"type\":\"photo\""));
        assertTrue(stored("reports").toString().contains("bob"));
        // A recorded report ends with toast text 419.
        until(() -> panel.text(419).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
