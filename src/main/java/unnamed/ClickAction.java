/*
 * One click listener that runs one of five actions picked by kind, reading its four untyped slots
 * under different casts per kind. Kind 0 checks a password-change form and posts it to the profile
 * password endpoint. Kind 1 checks poll fields, builds a "VTMG" message and sends it through the
 * PollDialog. Kinds 2 and 3 open RoomPanel menus. Any other kind dismisses a popup and posts a
 * follow-up task. Any Throwable from the action is rethrown unchanged, so checked exceptions such
 * as those from JSONObject.put leave onClick unwrapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ClickAction implements View.OnClickListener {
    /**
     * Each branch of onClick assumes its slots hold specific types, so a kind paired with the
     * wrong slots fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;


    /**
     * The first four arguments go, in order, into first, second, third and fourth.
     */
    public ClickAction(Object only, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = only;
        this.second = first;
        this.third = second;
        this.fourth = third;
    }


    /**
     * Sets kind 1. second holds the EditText list, third the PollDialog, fourth the PollFormState
     * and first the submit TextView.
     */
    public ClickAction(List list, PollDialog verifyDialogBuilder, PollFormState itemPickerState, TextView textView) {
        kind = 1;
        second = list;
        third = verifyDialogBuilder;
        fourth = itemPickerState;
        first = textView;

    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            switch (kind) {
                case 0:
                    TextView textView = (TextView) this.first;
                    // A disabled button ignores the click. The button is disabled below once a
                    // request goes out, which blocks a second submission while one is pending.
                    if (textView.isEnabled()) {
                        // Going by the JSON keys below, index 0 is the current password, 1 the new
                        // password, 2 its confirmation and 3 the name code.
                        ArrayList arrayList = (ArrayList) this.second;
                        // The checks run in order and stop at the first failure: a new password
                        // under 6 characters, then a new password that differs from the
                        // confirmation, then an empty current password or name code. For example,
                        // "abc12" fails the first check even when the confirmation matches.
                        if (((EditText) arrayList.get(1)).getText().length() < 6) {
                            SocialProfileForm socialForm = (SocialProfileForm) this.third;
                            socialForm.showError.invoke(new IllegalArgumentException((String) socialForm.roomText.invoke(536)));
                            return;
                        }
                        if (!CommonUtils.areEqual(((EditText) arrayList.get(1)).getText().toString(), ((EditText) arrayList.get(2)).getText().toString())) {
                            SocialProfileForm socialForm = (SocialProfileForm) this.third;
                            socialForm.showError.invoke(new IllegalArgumentException((String) socialForm.roomText.invoke(545)));
                            return;
                        }
                        if (((EditText) arrayList.get(0)).getText().length() == 0 || ((EditText) arrayList.get(3)).getText().length() == 0) {
                            SocialProfileForm socialForm = (SocialProfileForm) this.third;
                            // The message text is chosen by the form's rtl flag rather than looked
                            // up through roomText.
                            socialForm.showError.invoke(new IllegalArgumentException(socialForm.rtl ? "أدخل كلمة المرور الحالية وكود الاسم" : "Enter your current password and name code"));
                            return;
                        }
                        // The button is disabled and faded to 60% opacity over 150 ms before the
                        // request is sent. The response handler receives the dialog from fourth,
                        // the button and the form.
                        textView.setEnabled(false);
                        textView.animate().alpha(0.6f).setDuration(150L).start();
                        ApiClient apiClient = ((SocialProfileForm) this.third).apiClient;
                        JSONObject objPut = new JSONObject().put("sessionId", ((SocialProfileForm) this.third).sessionId).put("currentPassword", ((EditText) arrayList.get(0)).getText().toString()).put("newPassword", ((EditText) arrayList.get(1)).getText().toString()).put("confirmPassword", ((EditText) arrayList.get(2)).getText().toString()).put("nameCode", ((EditText) arrayList.get(3)).getText().toString());
                        apiClient.invoke("/api/v1/room/profile/password", objPut, new DialogActionHandler((Dialog) this.fourth, (TextView) this.first, (SocialProfileForm) this.third));
                        return;
                    }
                    return;
                case 1:
                    List list = (List) this.second;
                    // When isFormValid rejects the list, the click does nothing.
                    if (PollDialog.isFormValid(list)) {
                        ArrayList fieldTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(list));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            fieldTexts.add(((EditText) it.next()).getText().toString());
                        }

                        // Joining with an empty separator lets a single scan cover the text of
                        // every field.
                        String strJoin = CollectionsKt.joinToString(fieldTexts, "", null, null, null, 62);
                        // Find the first character outside the allowed set.
                        Character ch = null;
                        int i = 0;
                        while (true) {
                            if (i >= strJoin.length()) {
                                break;
                            }
                            char cCharAt = strJoin.charAt(i);
                            // Any character absent from this literal ends the scan. The first such
                            // character is then shown after a newline below the poll's message.
                            if ("\u0627\u0623\u0622\u0625\u0621\u0628\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0624\u064a\u0649\u0626\u0640\u2022\u2013\u2026\u00af\u00ae\u00ab\u00bb\u00b9\u00b2\u00b3\u00d7\u00f1\u00f2\u00f1\u00f3\u00f0\u00f5\u00b5\u0153\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660\u00a9\u00ab\u00bb\u00bd\u00a4\u00a7\u00a2:`1234567890 -=~!@#$%*()_+QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm,.\u00f3\u00f0\u00f5\u00f1\u00e1\u00c5\u00c5\u2018\u00f7\u00d7\u00ba\u00f6\u00f2\u00e1\u00c3\u00c3\u00dc\u00a1\u00fa\u00e1\u00c2\u00c2\u2019,.|?~\u061b\u0629\u060c\u061f}{".indexOf(cCharAt) < 0) {
                                ch = Character.valueOf(cCharAt);
                                break;
                            }
                            i++;
                        }
                        if (ch != null) {
                            PollDialog poll = (PollDialog) this.third;
                            poll.showMessage.invoke(poll.strings.invoke(30) + "\n" + ch);
                            return;
                        }

                        // Whether the first field is editable picks the message format, and the
                        // same flag is passed on to ToggleFormAction.
                        boolean zIsEnabled = ((EditText) list.get(0)).isEnabled();
                        if (zIsEnabled) {
                            DelegatedCallable localUserId = ((PollDialog) this.third).localUserId;
                            String str = (String) localUserId.getValue();
                            SwitchView switchView = ((PollFormState) this.fourth).switchView;
                            // An unset toggle is reported through throwUninitialized.
                            if (switchView == null) {
                                CommonUtils.throwUninitialized("toggle");
                                throw null;
                            }
                            // Example: user id "u1", toggle checked, fields "Q", "A", "B" gives
                            // "VTMGu1%AO%^;Q^;A^;B". With the toggle unchecked it gives
                            // "VTMGu1^;Q^;A^;B".
                            String joinedFields = CollectionsKt.joinToString(fieldTexts, "^;", null, null, null, 62);
                            StringBuilder sb = new StringBuilder("VTMG");
                            sb.append(str);
                            sb.append(switchView.getChecked() ? "%AO%" : "");
                            sb.append("^;");
                            sb.append(joinedFields);
                            strJoin = sb.toString();
                        } else {
                            DelegatedCallable localUserId = ((PollDialog) this.third).localUserId;
                            String str2 = (String) localUserId.getValue();
                            Object obj = fieldTexts.get(0);
                            // The first field stays raw. The rest is built by MultiCaseFunction
                            // over IntRange(0, 2, 1) and joined with "^;".
                            IntRange fieldRange = new IntRange(0, 2, 1);
                            MultiCaseFunction multiCaseFunction = new MultiCaseFunction(3, fieldTexts, (PollDialog) this.third);
                            String joinedAnswers = CollectionsKt.joinToString(fieldRange, "^;", null, null, multiCaseFunction, 30);
                            // For user id "u1" and first field "Q", the message starts
                            // "VTMGu1^;Q^;" and the joined MultiCaseFunction output follows.
                            strJoin = "VTMG" + str2 + "^;" + obj + "^;" + joinedAnswers;
                        }
                        // The button is styled as disabled before sending. ToggleFormAction gets
                        // the dialog, form state, button, editable flag and field list to act on
                        // the reply.
                        DialogHelper.setEnabledStyle((TextView) this.first, false);
                        ((PollDialog) this.third).sendVote.invoke(strJoin, null, new ToggleFormAction((PollDialog) this.third, (PollFormState) this.fourth, (TextView) this.first, zIsEnabled, list));
                        return;
                    }
                    return;
                case 2:
                    ((RoomPanel) this.first).showUserMenu((JSONObject) this.second, (JSONObject) this.third, (LinearLayout) this.fourth, "IMG");
                    return;
                case 3:
                    RoomPanel roomPanel = (RoomPanel) this.first;
                    // Null-checks the clicked view, which is used as the menu anchor.
                    v.getClass();
                    // Offers two actions with ids 1 and 2. The first label is localized from three
                    // literal strings, and the second comes from the panel's string table.
                    // ActionHandler receives the panel, second as a String, third and fourth.
                    roomPanel.showActionMenu(v, CollectionsKt.listOf(new RoomQuickAction[]{new RoomQuickAction(1, roomPanel.localize("فتح الصورة", "Open image", "Görseli aç"), null), new RoomQuickAction(2, roomPanel.getTranslatedString(415), null)}), new ActionHandler(roomPanel, (String) this.second, (JSONObject) this.third, (JSONObject) this.fourth));
                    return;
                default:
                    // first is a ValueRef holding the popup. An unset popup is reported through
                    // throwUninitialized.
                    PopupWindow popupWindow = (PopupWindow) ((ValueRef) this.first).value;
                    if (popupWindow == null) {
                        CommonUtils.throwUninitialized("popup");
                        throw null;
                    }
                    // The popup is dismissed first. Then ActionTask 15, carrying the callback from
                    // third and the chosen action from fourth, is posted to the panel's main
                    // handler.
                    popupWindow.dismiss();
                    ((RoomPanel) this.second).mainHandler.post(new ActionTask(15, (Function1) this.third, (RoomQuickAction) this.fourth));
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
