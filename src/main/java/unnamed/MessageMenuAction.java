/*
 * Carries out the action picked from a chat message's menu against a RoomPanel. The constructor
 * captures everything any action might need, though each code reads only part of it. Copying uses
 * the original string and name, the photo report uses the JSON data, options and text, and code
 * 100 uses the options, extra, surface and tag. onAction is one chain of early returns. Codes that
 * need no new UI hand off to panel methods or queue a task on the panel's executor, while
 * clearing, copying and the broadcast dialog act directly on the panel's fields and views.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the message, user and panel context for one chosen menu entry. invoke runs the action
 * whose code it receives.
 */
public final class MessageMenuAction implements Function1 {
    public final String actionTag;

    public final JSONObject data;

    public final RoomPanel panel;

    /**
     * Raw message text; it is copied to the clipboard after emoji rewriting and is also passed to
     * the photo report.
     */
    public final String originalString;

    /**
     * Chooses the clear mode for code 2: true clears the selected user's entry in
     * privateMessagesByUser and privateLayout, false clears chatEvents and contentLayout.
     */
    public final boolean flag;

    public final String friendlyName;

    public final String userId;

    /**
     * options feeds both the photo report (99) and the chat task (100); extra, surface and
     * actionTag are read only by code 100.
     */
    public final JSONObject options;

    public final JSONObject extra;

    public final ViewGroup surface;

    public MessageMenuAction(RoomPanel panel, String friendlyName, String originalString, boolean flag, String userId, JSONObject data, JSONObject options, JSONObject extra, ViewGroup surface, String actionTag) {
        this.panel = panel;
        this.friendlyName = friendlyName;
        this.originalString = originalString;
        this.flag = flag;
        this.userId = userId;
        this.data = data;
        this.options = options;
        this.extra = extra;
        this.surface = surface;
        this.actionTag = actionTag;
    }

    @Override // unnamed.Function1
    public Object invoke(Object obj) {
        // obj must be an Integer; null fails when unboxed, and any other type fails the cast.
        onAction((int) (Integer) obj);
        return Unit.INSTANCE;
    }

    /**
     * 1 copies text, 2 clears, 3 runs room task 11, 4 opens the broadcast dialog, 30 mentions the
     * user, 117 opens a private chat, 99 reports a photo, 100 starts a chat task, and 262 or 263
     * toggles ignore. Any other code does nothing.
     */
    public void onAction(int i) {
        // Codes 1 and 2 skip the nested checks: 1 jumps to the clipboard code at the end, and 2
        // falls out of the inner block into the clear code below it.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    // Runs asynchronously on the panel's executor, so onAction returns before room
                    // task 11 has run.
                    this.panel.executor.execute(new RoomActionTask(this.panel, 11));
                    return;
                }
                if (i != 4) {
                    if (i != 30) {
                        if (i != 117) {
                            if (i != 99) {
                                if (i != 100) {
                                    // Both codes make the same call, so each of them flips the
                                    // user's ignored state.
                                    if (i != 262 && i != 263) {
                                        return;
                                    }
                                    this.panel.toggleIgnoreUser(this.userId, this.friendlyName);
                                    return;
                                }
                                RoomPanel roomPanel = this.panel;
                                // Also queued on the executor; the runnable gets the user,
                                // options, extra, view group and tag, so nothing here waits for
                                // it.
                                roomPanel.executor.execute(new ChatRunnable(roomPanel, this.userId, this.friendlyName, this.options, this.extra, this.surface, this.actionTag));
                                return;
                            }
                            // The report gets the message JSON, the options and the original text;
                            // any confirmation step is up to the panel.
                            this.panel.confirmReportPhoto(this.data, this.options, this.originalString);
                            return;
                        }
                        this.panel.openPrivateChat(this.userId, this.friendlyName);
                        return;
                    }
                    ComposerField composerField = this.panel.inputField;
                    // Appends "name, " after the existing text and moves the cursor to the end, so
                    // typing continues after the mention.
                    composerField.append(this.friendlyName.concat(", "));
                    composerField.setSelection(composerField.length());
                    composerField.requestFocus();
                    return;
                }
                RoomPanel broadcastPanel = this.panel;
                Context context = broadcastPanel.context;
                // The panel's rightToLeft setting is passed to the theme, and it also picks the
                // counter's alignment below.
                boolean compact = broadcastPanel.rightToLeft;
                int accentColor = broadcastPanel.accentColor;
                // A reference to the panel's identityLoadAsset method, handed to the theme; the
                // theme, not this method, decides when it is called.
                ImageLoaderReference loadAsset = new ImageLoaderReference(2, broadcastPanel, RoomPanel.class, "identityLoadAsset", "identityLoadAsset(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 7);
                // Throws NullPointerException here if the panel has no context, before any views
                // are built.
                context.getClass();
                // Each text is given in Arabic, English and Turkish, and localize picks one of
                // them.
                final String titleText = broadcastPanel.localize("رسالة عامة", "Broadcast Message", "Mesaj Yayınla");
                final String hintText = broadcastPanel.localize("اكتب الرسالة العامة", "Write a broadcast message", "Genel mesajı yazın");
                final String bodyText = broadcastPanel.localize("إرسال للمشرفين فقط", "Send only to Administrators", "Yalnızca Yöneticilere Gönder");
                final String cancelText = broadcastPanel.localize("إلغاء", "Cancel", "İptal");
                final String positiveText = broadcastPanel.localize("إرسال", "Send", "Gönder");
                // onSubmit wraps the panel and is run by the Send listener, not here.
                ActionFunction onSubmit = new ActionFunction(broadcastPanel, 1);
                DialogTheme composer = new DialogTheme(context, compact, accentColor, loadAsset);
                // The dialog exists before its contents; configure at the end attaches the title,
                // the content column and the Cancel/Send row to it.
                final DialogHelper dialogHelper = new DialogHelper(context, composer);
                Dialog dialog = dialogHelper.create();
                // The 300-character limit matches the "0/300" counter that the text watcher keeps
                // up to date.
                EditText editText = dialogHelper.createEditText(300, hintText, true);
                // right-aligned unless compact, always vertically centred
                int gravity = (!compact ? 5 : 3) | 16;
                TextView textView = composer.createTextView("0/300", 12.0f, composer.textMuted, false, gravity);
                // The message section combines a badge, the title, the input and the counter, and
                // it is also handed to the Send listener.
                final LinearLayout messageSection = dialogHelper.createFieldSection(composer.createIconBadge("chat", Color.rgb(0, 150, 136), composer.scaleDimension(70)), titleText, editText, true, textView);
                final SwitchView switchView = new SwitchView(composer);
                // The switch is kept in its own variable because the Send listener receives it as
                // well as the row.
                final LinearLayout adminsOnlyRow = dialogHelper.createToggleRow(composer.createIconBadge("shield", Color.rgb(46, 125, 200), composer.scaleDimension(64)), bodyText, switchView);
                TextView sendButton = composer.createButton(positiveText, true);
                TextView cancelButton = composer.createButton(cancelText, false);
                // Cancel only dismisses the dialog; nothing is sent.
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 7));
                editText.addTextChangedListener(new MultiTextWatcher(0, textView));
                // Send gets the text, the administrators-only switch and onSubmit, so the chosen
                // audience travels with the message.
                sendButton.setOnClickListener(new MultiActionClickListener(editText, dialogHelper, messageSection, dialog, onSubmit, switchView));
                LinearLayout contentColumn = dialogHelper.createBody();
                // Sections appear in the order they are added: the message field first, then the
                // administrators toggle.
                DialogHelper.addSection(dialogHelper, contentColumn, messageSection);
                DialogHelper.addSection(dialogHelper, contentColumn, adminsOnlyRow);
                // createSplitRow gets Cancel first and Send second, which sets their order in the
                // row.
                dialogHelper.configure(dialog, titleText, contentColumn, composer.createSplitRow(cancelButton, sendButton));
                editText.requestFocus();
                return;
            }
            // With flag set, only the selected user's button actions and the second bottom panel
            // are cleared. Otherwise every pending message and view is removed, the selection
            // resets to 0 and the overlay is hidden with GONE.
            if (this.flag) {
                // Looks up the list held for the currently selected user id; only that list is
                // emptied, and the map keeps its entry.
                List list = (List) this.panel.privateMessagesByUser.get(this.panel.selectedUserId);
                // The map may have no entry for the selected user.
                if (list != null) {
                    list.clear();
                }
                this.panel.privateLayout.removeAllViews();
            } else {
                this.panel.chatEvents.clear();
                this.panel.contentLayout.removeAllViews();
                // The unread count is zeroed together with the cleared events.
                this.panel.unreadMessages = 0;
                this.panel.overlayContainer.setVisibility(8);
                ValuePair[] pairs = new ValuePair[1];
                String text = this.panel.getTranslatedString(146);
                Boolean styled = Boolean.FALSE;
                // Leaves one unstyled notice in the emptied list.
                pairs[0] = new ValuePair(text, styled);
                this.panel.addStyledMessages(pairs);
            }
            // Runs after either branch, so the buttons reflect the cleared state.
            this.panel.updateButtons();
            return;
        }
        Context cont = this.panel.context;
        Object obj = cont.getSystemService("clipboard");
        // A null clipboard service throws here instead of failing at the cast.
        obj.getClass();
        ClipboardManager clipboardManager = (ClipboardManager) obj;
        String str = this.originalString;
        // codes that are not animated are written out as ":n." in the copied text
        ArrayList codes = CollectionsKt.minus(CollectionsKt.toList(new IntRange(1, 192, 1)), this.panel.animatedIds);
        for (Object code : codes) {
            int animatedVal = ((Number) code).intValue();
            // The closing bracket keeps "[e1]" from matching inside "[e12]", so the order of the
            // passes does not matter.
            StringBuilder emojiToken = new StringBuilder();
            emojiToken.append("[e");
            emojiToken.append(animatedVal);
            emojiToken.append(']');
            // For example, if code 5 is not animated, "[e5]" becomes ":5."; tokens of animated
            // codes stay as they are.
            str = StringChecks.replaceAllOccurrences(str, emojiToken.toString(), ":" + animatedVal + ".");
        }
        String clipText;
        // The name is added in parentheses only when it is not blank after trimming, giving
        // "(name) text".
        if (StringChecks.trim(this.friendlyName).toString().length() != 0) {
            clipText = "(" + this.friendlyName + ") " + str;
        } else {
            clipText = str;
        }
        // "Messenger" is the clip's label; only clipText is the pasted content.
        ClipData clipNewPlainText = ClipData.newPlainText("Messenger", clipText);
        clipboardManager.setPrimaryClip(clipNewPlainText);
        // Confirms the copy by showing translated string 161.
        this.panel.showMessage(this.panel.getTranslatedString(161));
    }
}
