/*
 * Handles clicks for a RoomPanel's controls, choosing the behaviour from the action number fixed
 * at construction. Each case works on the owner panel's fields and methods. It reads flags such as
 * inputEnabled, privateChatOpen or userRole, changes view state directly, and hands network work
 * to owner.executor or RoomPanel.sendCommand. The larger cases send a chat message (0), open the
 * microphone background popup (4), toggle the gate panel (9), build the room menu (11), start the
 * camera (12, 13), pick an image (14), jump to the newest message (15) and request or release
 * voice (16).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.WeroCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch case in onClick. Values 3, 5, 6 and 7 all call togglePanel, and 2 or any
     * value not listed calls handleBack.
     */
    public final int action;
    public final RoomPanel owner;

    public ActionClickListener(RoomPanel roomPanel, int i) {
        this.action = i;
        this.owner = roomPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoomPanel owner = this.owner;
        switch (this.action) {
            case 0:
                {
                    // The text is trimmed before validation, so whitespace-only input ends up
                    // empty and is dropped. A null Editable also ends up as the empty string.
                    Editable text = owner.messageInput.getText();
                    String raw;
                    String trimmed;
                    if (text != null && (raw = text.toString()) != null) {
                        trimmed = StringChecks.trim(raw).toString();
                    } else {
                        trimmed = null;
                    }
                    String message = trimmed == null ? "" : trimmed;
                    // Only messages of 1 to 300 characters after trimming are sent, and only while
                    // owner.inputEnabled is set. Otherwise the click does nothing and shows no
                    // notice.
                    if (message.length() != 0 && message.length() <= 300 && owner.inputEnabled) {
                        // Before the emoji step, each CRLF pair becomes the four literal
                        // characters \r\n and each double quote becomes U+02BA. Example: a"b
                        // becomes aʺb.
                        String escaped = StringChecks.replaceAllOccurrences(
                                StringChecks.replaceAllOccurrences(message, "\r\n", "\\r\\n"), "\"", "\u02ba");
                        // Emoji codes written as [eN] are sent as :N.
                        Pattern pattern = Pattern.compile("\\[e(\\d+)\\]");
                        Matcher matcher = pattern.matcher(escaped);
                        // findNext starts at index 0, and the loop below copies the text between
                        // matches and writes each code as :N. with a trailing dot. Example: "hi
                        // [e12]" matches at 3..7, so the builder gets "hi " and then ":12.".
                        // Position becomes 8, which equals the length, so the result is "hi :12.".
                        RegexMatchResult match = CommonUtils.findNext(matcher, 0, escaped);
                        String encoded;
                        if (match != null) {
                            int length = escaped.length();
                            StringBuilder builder = new StringBuilder(length);
                            int position = 0;
                            do {
                                builder.append(escaped, position, match.getRange().first);
                                builder.append((CharSequence) (":" + match.getGroups().get(1) + "."));
                                // The range's last index is inclusive, so the next copy starts one
                                // past it.
                                position = match.getRange().last + 1;
                                match = match.next();
                            } while (position < length && match != null);
                            // Copies any text after the final match. This is skipped when that
                            // match ended the string.
                            if (position < length) {
                                builder.append(escaped, position, length);
                            }
                            encoded = builder.toString();
                        } else {
                            encoded = escaped.toString();
                        }
                        // A target is only set in private mode, so the third check below can only
                        // apply to private chats.
                        boolean privateMode = owner.privateChatOpen;
                        String target = privateMode ? owner.selectedUserId : null;
                        if (!privateMode && !owner.publicMessagesAllowed) {
                            owner.showNotice("\u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u0639\u0627\u0645\u0629 \u063a\u064a\u0631 \u0645\u0633\u0645\u0648\u062d \u0644\u0647\u0630\u0627 \u0627\u0644\u062d\u0633\u0627\u0628");
                        } else if (privateMode && target == null) {
                            owner.showNotice("\u0627\u062e\u062a\u0631 \u0639\u0636\u0648\u0627\u064b \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u063a\u0631\u0641\u0629 \u0623\u0648\u0644\u0627\u064b");
                            // setMemberListVisible gets the negation of memberListOpen, so a list
                            // that is already open closes instead of staying open.
                            owner.setMemberListVisible(!owner.memberListOpen);
                        } else if (target != null && !owner.privateMessagesAllowed) {
                            owner.showNotice("\u0627\u0644\u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u062e\u0627\u0635\u0629 \u063a\u064a\u0631 \u0645\u0633\u0645\u0648\u062d\u0629 \u0641\u064a \u0647\u0630\u0647 \u0627\u0644\u063a\u0631\u0641\u0629");
                        } else {
                            // The send button is not re-enabled here. ChatActionTask receives both
                            // the encoded text and the original trimmed message, with kind 0.
                            owner.sendButton.setEnabled(false);
                            owner.executor.execute(new ChatActionTask(owner, encoded, target, message, 0));
                        }
                    }
                    return;
                }
            case 1:
                owner.closePanels();
                return;
            case 2:
                owner.handleBack();
                return;
            case 3:
                owner.togglePanel();
                return;
            case 4:
                {
                    Context context = owner.context;
                    PopupWindow popup = owner.micPopup;
                    // A tap while the popup is showing only closes it.
                    if (popup != null && popup.isShowing()) {
                        PopupWindow shown = owner.micPopup;
                        if (shown != null) {
                            shown.dismiss();
                        }
                    } else if (SystemClock.uptimeMillis() - owner.micPopupDismissedAt >= 150L) {
                        LinearLayout layout = new LinearLayout(context);
                        layout.setOrientation(1);
                        // The popup is built fresh on every opening and follows the panel's
                        // right-to-left setting.
                        layout.setLayoutDirection(owner.rightToLeft ? 1 : 0);
                        layout.setPadding(owner.dp(5), owner.dp(5), owner.dp(5), owner.dp(5));
                        layout.setBackground(RoomPanel.roundedBg(owner.dp(10), -1, owner.dp(1), owner.accentColor));
                        int maxWidth = owner.dp(310);
                        // Width is dp(310), capped by the anchor's visible frame minus dp(20), and
                        // never below 1. Example: with dp(310) = 930, dp(20) = 60 and a 1080-wide
                        // frame, available is 1020 and width is 930. A 50-wide frame gives
                        // available -10 and width 1.
                        int available = DeferredComponentChannel.getVisibleFrame(owner.micButton).width() - owner.dp(20);
                        int width = Math.min(maxWidth, available < 1 ? 1 : available);
                        // Height is WRAP_CONTENT, and the final false makes the popup
                        // non-focusable.
                        PopupWindow menu = new PopupWindow(layout, width, -2, false);
                        menu.setInputMethodMode(2);
                        menu.setSoftInputMode(49);
                        menu.setBackgroundDrawable(new ColorDrawable(0));
                        menu.setOutsideTouchable(true);
                        menu.setElevation(owner.dp(9));
                        menu.setTouchInterceptor(new PopupTouchInterceptor(owner));
                        // Two rows are added in fixed order, hide (TRUE) first and then keep
                        // (FALSE). The row equal to owner.hideVoiceInBackground gets a check
                        // prefix, selected state and the accent colour. The other row gets padding
                        // spaces and dark grey.
                        for (Boolean option : (List<Boolean>) CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
                            boolean hide = option;
                            TextView item = new TextView(context);
                            item.setTag(hide ? "wero.microphone.background.hide"
                                    : "wero.microphone.background.show");
                            item.setSelected(hide == owner.hideVoiceInBackground);
                            String prefix = hide == owner.hideVoiceInBackground ? "\u2713  " : "    ";
                            String english;
                            String turkish;
                            String arabic;
                            if (hide) {
                                english = "Hide my voice outside the app";
                                turkish = "Uygulama d\u0131\u015f\u0131nda sesimi gizle";
                                arabic = "\u0625\u062e\u0641\u0627\u0621 \u0635\u0648\u062a\u064a \u0644\u0645\u0627 \u0623\u0637\u0644\u0639 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642";
                            } else {
                                english = "Keep my voice outside the app";
                                turkish = "Uygulama d\u0131\u015f\u0131nda sesimi yay\u0131nla";
                                arabic = "\u0625\u0638\u0647\u0627\u0631 \u0635\u0648\u062a\u064a \u0644\u0645\u0627 \u0623\u0637\u0644\u0639 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642";
                            }
                            item.setText(prefix.concat(owner.localized(arabic, english, turkish)));
                            item.setTextSize(16.0F);
                            item.setTextColor(hide == owner.hideVoiceInBackground ? owner.accentColor : Color.rgb(50, 50, 50));
                            item.setGravity(16);
                            item.setPadding(owner.dp(12), owner.dp(12), owner.dp(12), owner.dp(12));
                            item.setMinHeight(owner.dp(52));
                            // Each row's DialogClickListener receives its option, its own view and
                            // the popup.
                            item.setOnClickListener(new DialogClickListener(owner, hide, item, menu));
                            layout.addView(item, new LinearLayout.LayoutParams(-1, -2));
                        }
                        // micPopup is stored before the dismiss listener is set and before the
                        // popup is shown, so the isShowing check above finds this popup on the
                        // next tap.
                        owner.micPopup = menu;
                        menu.setOnDismissListener(new PopupDismissListener(owner, menu, 1));
                        DeferredComponentChannel.showPopupAnchored(menu, owner.micButton, null, owner.dp(3), null, 20);
                    }
                    return;
                }
            case 5:
                owner.togglePanel();
                return;
            case 6:
                owner.togglePanel();
                return;
            case 7:
                owner.togglePanel();
                return;
            case 8:
                owner.setMemberListVisible(!owner.memberListOpen);
                return;
            case 9:
                {
                    View panel = owner.gatePanel;
                    // Nothing happens while the panel is not attached.
                    if (owner.isAttached()) {
                        // The panel opens when it is anything but VISIBLE, so INVISIBLE counts as
                        // closed. Opening makes it VISIBLE with a white backdrop and brings it to
                        // the front. Closing makes it GONE with a transparent backdrop.
                        boolean show = panel.getVisibility() != 0;
                        panel.setVisibility(show ? 0 : 8);
                        owner.gateBackdrop.setBackgroundColor(show ? -1 : 0);
                        if (show) {
                            panel.bringToFront();
                        }
                        // Layout is refreshed after either change, both in the panel's own
                        // bookkeeping and from the root view.
                        owner.updateLayout();
                        owner.getRoot().requestLayout();
                    }
                    return;
                }
            case 10:
                owner.openRoomInfo();
                return;
            case 11:
                {
                    Context context = owner.context;
                    View input = owner.messageInput;
                    // The keyboard is hidden and focus moves to the root before the menu appears.
                    // Without an InputMethodManager, only the focus changes.
                    Object systemService = context.getSystemService("input_method");
                    InputMethodManager manager;
                    if (systemService instanceof InputMethodManager) {
                        manager = (InputMethodManager) systemService;
                    } else {
                        manager = null;
                    }
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    input.clearFocus();
                    owner.getRoot().requestFocus();
                    String firstLabel = owner.text(41);
                    RoomQuickAction first = new RoomQuickAction(0, firstLabel, null);
                    String secondLabel = owner.text(42);
                    RoomQuickAction second = new RoomQuickAction(1, secondLabel, null);
                    // The third entry's label depends on owner.favorite, but its id stays 3 either
                    // way.
                    String audioLabel = owner.favorite ? owner.text(468) : owner.text(454);
                    RoomQuickAction[] options = new RoomQuickAction[4];
                    options[0] = first;
                    options[1] = second;
                    options[2] = new RoomQuickAction(3, audioLabel, null);
                    String fourthLabel = owner.text(146);
                    options[3] = new RoomQuickAction(5, fourthLabel, null);
                    ArrayList list = CollectionsKt.arrayListOf(options);
                    // Extra entries depend on the role rank. Id 6 is added above 1 when roomType
                    // has no "e", id 7 above 2, and id 11 for ranks 2 to 5. Example: rank 3,
                    // roomType "public" and an unregistered account give ids 0, 1, 3, 5, 6, 7, 11,
                    // 20, 2.
                    int rank = RoomPanel.parseRoleLevel(owner.userRole);
                    if (rank > 1 && !StringChecks.contains(owner.roomType, "e", false)) {
                        String label = owner.text(134);
                        list.add(new RoomQuickAction(6, label, null));
                    }
                    if (rank > 2) {
                        String label = owner.text(290);
                        list.add(new RoomQuickAction(7, label, null));
                    }
                    if (rank > 1 && rank < 6) {
                        String label = owner.text(381);
                        list.add(new RoomQuickAction(11, label, null));
                    }
                    // Only a "registered" value equal to Boolean.TRUE adds entry 10. A missing key
                    // or any other value leaves it out.
                    if (CommonUtils.areEqual(owner.account.get("registered"), Boolean.TRUE)) {
                        String label = owner.text(366);
                        list.add(new RoomQuickAction(10, label, null));
                    }
                    // Entries 20 and 2 are always appended last, in that order.
                    String label = owner.text(415);
                    list.add(new RoomQuickAction(20, label, null));
                    String lastLabel = owner.text(43);
                    list.add(new RoomQuickAction(2, lastLabel, null));
                    owner.showActionMenu(owner.roomMenuButton, list, new HomeEventHandler(owner, 3));
                    return;
                }
            case 12:
                {
                    // Panels close first, whichever way the camera toggles.
                    owner.closePanels();
                    if (owner.camera().isCameraShown()) {
                        owner.camera().stopCamera();
                    } else {
                        // The permission check treats a missing whoCanStartCamera as "all".
                        String whoCanStart = owner.config.optString("whoCanStartCamera", "all");
                        if (!owner.hasPermission(whoCanStart)) {
                            // The rule is read again without a default, so a missing key matches
                            // neither "members" nor "admins" and shows text 350.
                            String rule = owner.config.optString("whoCanStartCamera");
                            RoomPanel.showInputDialog$default(owner, owner.text(CommonUtils.areEqual(rule, "members") ? 348
                                    : CommonUtils.areEqual(rule, "admins") ? 349 : 350), null, null, null, null, 30);
                        } else {
                            owner.camera().start();
                        }
                    }
                    return;
                }
            case 13:
                owner.closePanels();
                if (owner.checkMediaAllowed()) {
                    Activity activity = owner.activity;
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        // The callback is stored before launching so it is in place when the
                        // result arrives. The catch block below clears it again if any step
                        // throws.
                        mainActivity.pendingImageCallback = owner;
                        try {
                            File cacheDir = mainActivity.getCacheDir();
                            File dir = new File(cacheDir, "camera");
                            // The result of mkdirs is ignored. If the folder still doesn't exist,
                            // createTempFile throws and the catch block handles it.
                            dir.mkdirs();
                            File photo = File.createTempFile("jstk_", ".jpg", dir);
                            // The URI comes from a FileProvider whose authority is the package
                            // name plus ".media". It reaches the camera screen as a string extra,
                            // and 4722 is the request code the result arrives with.
                            mainActivity.cameraOutputUri = FileProvider.getUriForFile(mainActivity,
                                    mainActivity.getPackageName() + ".media", photo);
                            Intent intent = new Intent(mainActivity, WeroCameraActivity.class);
                            intent.putExtra("com.tordatro.wero_new.extra.CAMERA_OUTPUT_URI",
                                    String.valueOf(mainActivity.cameraOutputUri));
                            mainActivity.startActivityForResult(intent, 4722);
                        } catch (Exception e) {
                            // Any failure resets both shared fields on MainActivity, tells the
                            // panel through onCameraFailed, and shows a short toast.
                            mainActivity.cameraOutputUri = null;
                            mainActivity.pendingImageCallback = null;
                            owner.onCameraFailed();
                            Toast.makeText(mainActivity, "Camera unavailable.", 0).show();
                        }
                    } else {
                        owner.showNotice(owner.localized("\u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629",
                                "Camera is unavailable.", "Kamera kullan\u0131lam\u0131yor."));
                    }
                }
                return;
            case 14:
                owner.closePanels();
                if (owner.checkMediaAllowed()) {
                    Activity activity = owner.activity;
                    MainActivity mainActivity = null;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        mainActivity.pickImage(owner);
                    } else {
                        owner.showNotice(owner.localized("\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0635\u0648\u0631 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d",
                                "Image picker is unavailable.", "G\u00f6rsel se\u00e7ici kullan\u0131lam\u0131yor."));
                    }
                }
                return;
            case 15:
                {
                    // The counter, badge and scroll button are reset before scrolling, whether the
                    // scroll happens now or after layout.
                    owner.unreadMessages = 0;
                    owner.unreadBadge.setText("0");
                    owner.scrollDownButton.setVisibility(8);
                    ScrollToBottomView messageList = owner.messageList;
                    if (messageList.isLayoutRequested()) {
                        // Scroll once the pending layout has run.
                        messageList.pinnedToBottom = true;
                    } else {
                        messageList.scrollTo(0, messageList.getMaxScrollY());
                    }
                    return;
                }
            case 16:
                {
                    String speakerId = owner.voiceHolderId;
                    String myUserId = owner.sessionId;
                    // requestVoice is sent only when the user does not hold voice, has no queue
                    // position above 0, and is absent from speakerOrder. In every other case the
                    // same button sends releaseVoice. Example: voiceQueuePosition 2 sends
                    // releaseVoice.
                    RoomPanel.sendCommand(owner, !CommonUtils.areEqual(speakerId, myUserId) && owner.voiceQueuePosition <= 0
                            && !owner.speakerOrder.contains(myUserId) ? "requestVoice" : "releaseVoice");
                    return;
                }
            default:
                owner.handleBack();
                return;
        }
    }
}
