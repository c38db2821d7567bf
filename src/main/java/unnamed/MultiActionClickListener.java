/*
 * Serves as a single click handler for several dialogs. It chooses its behaviour by action and
 * reads six untyped slots, casting them differently in each case. The cases cover saving a profile
 * form, sending a broadcast message, casting a poll vote, opening a member menu, confirming a
 * comment delete, and, by default, posting a photo comment. The constructors fill the slots in
 * different orders, so each case must read the slots the way its matching constructor stored them.
 * Any exception, checked or not, leaves onClick through rethrow without being wrapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Action 1 and 2 come from the typed constructors, and every other value comes from
     * actionKind. Values outside 0 to 4 fall to the default branch.
     */
    public final int action;
    /**
     * The slots are cast only inside onClick, so a wrong type surfaces as a ClassCastException at
     * click time.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Fills the slots in parameter order for the broadcast case.
     */
    public MultiActionClickListener(EditText broadcastInput, DialogHelper viewBuilder, LinearLayout errorContainer, Dialog dialog, ActionFunction callback, SwitchView adminsOnlySwitch) {
        this.action = 1;
        this.first = broadcastInput;
        this.second = viewBuilder;
        this.third = errorContainer;
        this.fourth = dialog;
        this.fifth = callback;
        this.sixth = adminsOnlySwitch;
    }

    /**
     * Slots are not filled in parameter order: fifthValue goes to fifth, sixthValue to sixth and fourthValue to fourth.
     * onClick reads by slot, so callers must pass values in this order.
     */
    public MultiActionClickListener(Object firstValue, Object secondValue, Object thirdValue, Serializable fifthValue, Serializable sixthValue, Object fourthValue, int actionKind) {
        this.action = actionKind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.fourth = fourthValue;
        this.fifth = fifthValue;
        this.sixth = sixthValue;
    }

    /**
     * Slots are crossed here: voteButton goes to first, choice to second, poll to third, state to
     * fourth, helper to fifth and ownerId to sixth, matching what case 2 reads.
     */
    public MultiActionClickListener(IntRef choice, PollDialog poll, DialogHelper helper, TextView voteButton, String ownerId, PollFormState state) {
        this.action = 2;
        this.second = choice;
        this.third = poll;
        this.fifth = helper;
        this.first = voteButton;
        this.sixth = ownerId;
        this.fourth = state;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0:
                    TextView button = (TextView) this.first;
                    SocialProfileForm form = (SocialProfileForm) this.second;
                    LinkedHashMap inputMap = (LinkedHashMap) this.third;
                    ArrayList checkMap = (ArrayList) this.fifth;
                    ArrayList socialInputs = (ArrayList) this.sixth;
                    Dialog dialog = (Dialog) this.fourth;
                    // Clicks on a disabled button are ignored. The button is disabled below while
                    // the save request is out, which stops a second submit.
                    if (button.isEnabled()) {
                        DispatchFunction localize = form.roomText;
                        DispatchFunction tr = form.showError;
                        // Parsing the profile's text produces a separate object, so the edits land
                        // in a copy and form.profileJson is left unchanged.
                        JSONObject updatedProfile = new JSONObject(form.profileJson.toString());
                        // Each mapping's input is looked up in inputMap by key and its text is
                        // stored under profileKey.
                        for (FieldMapping item : (List<FieldMapping>) form.fields) {
                            updatedProfile.put(item.profileKey, ((EditText) MapUtils.getValue(item.key, inputMap)).getText().toString());
                        }
                        updatedProfile.put("style", form.style);
                        JSONArray jsonSocial = new JSONArray();
                        // Five social entries are built, for idx 1 to 5 at list index idx-1, so
                        // checkMap and socialInputs must each hold at least five items.
                        for (int idx = 1; idx < 6; idx++) {
                            JSONObject socialEntry = new JSONObject();
                            socialEntry.put("enabled", ((SwitchView) checkMap.get(idx - 1)).getChecked()).put("value", SocialProfileForm.normalizeSocialUrl(idx, ((EditText) socialInputs.get(idx - 1)).getText().toString()));
                            jsonSocial.put(socialEntry);
                        }
                        updatedProfile.put("social", jsonSocial);
                        // The range 1 to 5 is joined with "~" between items, and each item comes
                        // from MultiCaseFunction.
                        String strSocialParts = CollectionsKt.joinToString(new IntRange(1, 5, 1), "~", null, null, new MultiCaseFunction(checkMap, form, socialInputs), 30);
                        // Newlines in the about text are replaced with "_Cf" before the text is
                        // used in the length and character checks.
                        String strReplace = StringChecks.replaceAllOccurrences(((EditText) MapUtils.getValue("edtabt", inputMap)).getText().toString(), "\n", "_Cf");
                        String categoriesString = CollectionsKt.joinToString(new IntRange(1, 7, 1), "", null, null, new EditTextMapper(inputMap, 0), 30);
                        String strP9 = ((EditText) MapUtils.getValue("edtp9", inputMap)).getText().toString();
                        // Only this composed string is measured against the limit: a prefix, the
                        // mode-1 mapper output, the about text, the social parts and fixed
                        // separators. Anything over 700 characters goes to message 371.
                        int length = ("CMPFI" + CollectionsKt.joinToString(new IntRange(1, 7, 1), "", null, null, new EditTextMapper(inputMap, 1), 30) + strReplace + "\u2013\u00ab:" + strSocialParts + "^;-^;" + strP9 + "\u00bb\u00bb").length();
                        if (length <= 700) {
                            // The character check covers a different string: the mode-0 category
                            // text, the about text, the social parts with "~", the separator and
                            // ":" removed, then "-" and strP9.
                            String str2 = categoriesString + strReplace + StringChecks.replaceAllOccurrences(StringChecks.replaceAllOccurrences(StringChecks.replaceAllOccurrences(strSocialParts, "~", ""), "\u2013\u00ab:", ""), ":", "") + "-" + strP9;
                            // Every character must belong to the allowed set
                            for (int i = 0; i < str2.length(); i++) {
                                // indexOf works on single UTF-16 units, so each half of an emoji
                                // surrogate pair is matched separately against the set. The first
                                // unit not found reports message 367, and nothing is sent.
                                if ("\u0627\u0623\u0622\u0625\u0621\u0628\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0624\u064a\u0649\u0626\u0640\u2022\u2013\u2026\u00af\u00ae\u00ab\u00bb\u00b9\u00b2\u00b3\u00d7\u00f1\u00f2\u00f1\u00f3\u00f0\u00f5\u00b5\u0153\u00a9\u00bd\u00a4\u00a7\u00a2`1234567890 -=!@#$%&*()_+QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm,.\u00f3\u00f0\u00f5\u00f1\u00e1\u00c5\u00c5\u2018\u00f7\u00d7\u00ba\u00f6\u00f2\u00e1\u00c3\u00c3\u00dc\u00a1\u00fa\u00e1\u00c2\u00c2\u2019,.|?\u061b\u0629\u060c\u061f}{/\\\ud83d\ude01\ud83d\ude02\ud83d\ude03\ud83d\ude04\ud83d\ude05\ud83d\ude06\ud83d\ude09\ud83d\ude0a\ud83d\ude0b\ud83d\ude0c\ud83d\ude0d\ud83d\ude0f\ud83d\ude12\ud83d\ude13\ud83d\ude14\ud83d\ude16\ud83d\ude18\ud83d\ude1a\ud83d\ude1c\ud83d\ude1d\ud83d\ude1e\ud83d\ude20\ud83d\ude21\ud83d\ude22\ud83d\ude23\ud83d\ude24\ud83d\ude25\ud83d\ude28\ud83d\ude29\ud83d\ude2a\ud83d\ude2b\ud83d\ude2d\ud83d\ude30\ud83d\ude31\ud83d\ude32\ud83d\ude33\ud83d\ude35\ud83d\ude37\ud83d\ude38\ud83d\ude39\ud83d\ude3a\ud83d\ude3b\ud83d\ude3c\ud83d\ude3d\ud83d\ude3e\ud83d\ude3f\ud83d\ude40\ud83d\ude45\ud83d\ude46\ud83d\ude47\ud83d\ude48\ud83d\ude49\ud83d\ude4a\ud83d\ude4b\ud83d\ude4c\ud83d\ude4d\ud83d\ude4e\u2764\ud83d\ude80\ud83d\ude99\ud83d\ude97\ud83d\ude95\ud83d\udea7\ud83d\udea9\ud83d\udeab\ud83d\udead\ud83d\udeb9\ud83d\udeb6\ud83d\udeba\ud83d\udebb\ud83d\udebc\ud83d\udec0\ud83d\udc94\ud83d\udc95\ud83d\udc96\ud83d\udc97\ud83d\udc98\ud83d\udc99\ud83d\udc9a\ud83d\udc9b\ud83d\udc9c\ud83d\udc9d\u2766\u2767\u2619\u2765\u2763\u2661\u2665\u2764\u27b3\u10e6\ud83d\udc8c\ud83c\udfe9\ud83d\udc93".indexOf(str2.charAt(i)) == -1) {
                                    String invalidCharsMessage = (String) localize.invoke(367);
                                    tr.invoke(new IllegalArgumentException(invalidCharsMessage));
                                    return;
                                }
                            }
                            // The button is disabled and faded to 0.6 before the request is made.
                            // ActionHandler receives the dialog, button, form and updated profile
                            // to handle the response.
                            button.setEnabled(false);
                            button.animate().alpha(0.6f).setDuration(150L).start();
                            // The request body is {"sessionId": form.sessionId, "profile":
                            // updatedProfile}.
                            form.apiClient.invoke("/api/v1/room/profile", new JSONObject().put("sessionId", form.sessionId).put("profile", updatedProfile), new ActionHandler(dialog, button, form, updatedProfile, 0));
                            return;
                        }
                        // This is reached only when the composed length exceeds 700.
                        String tooLongMessage = (String) localize.invoke(371);
                        tr.invoke(new IllegalArgumentException(tooLongMessage));
                    }
                    return;
                case 1:
                    EditText broadcastInput = (EditText) this.first;
                    DialogHelper helper = (DialogHelper) this.second;
                    LinearLayout errorContainer = (LinearLayout) this.third;
                    Dialog broadcastDialog = (Dialog) this.fourth;
                    ActionFunction callback = (ActionFunction) this.fifth;
                    SwitchView adminsOnlySwitch = (SwitchView) this.sixth;
                    // Input that is empty after trimming is treated as no message.
                    String message = StringChecks.trim(broadcastInput.getText().toString()).toString();
                    if (message.length() == 0) {
                        // Cancelling and resetting first makes each repeated empty submit restart
                        // the shake from zero. CycleInterpolator(3) swings the view three times
                        // over 320 ms, with an offset of 12 scaled by the theme.
                        errorContainer.animate().cancel();
                        errorContainer.setTranslationX(0.0f);
                        errorContainer.animate().translationX(((DialogTheme) helper.owner).scaleDimension(12)).setDuration(320L).setInterpolator(new CycleInterpolator(3.0f)).withEndAction(new DelayedTask(16, errorContainer)).start();
                        broadcastInput.requestFocus();
                        return;
                    } else {
                        // The dialog is dismissed before the callback runs, with the trimmed
                        // message and the switch state.
                        broadcastDialog.dismiss();
                        callback.invoke(message, adminsOnlySwitch.getChecked());
                        return;
                    }
                case 2:
                    IntRef itemChoice = (IntRef) this.second;
                    PollDialog poll = (PollDialog) this.third;
                    DialogHelper dialogHelper = (DialogHelper) this.fifth;
                    TextView voteButton = (TextView) this.first;
                    String ownerId = (String) this.sixth;
                    PollFormState state = (PollFormState) this.fourth;
                    // A negative index means no option is chosen, so the poll is reset instead of
                    // voted.
                    if (itemChoice.value < 0) {
                        poll.reset();
                        return;
                    }
                    DialogHelper.setEnabledStyle(voteButton, false);
                    // The index maps to a letter: 0 gives "VTRTA", 1 gives "VTRTB". The vote
                    // button stays disabled while the vote is out.
                    poll.sendVote.invoke("VTRT" + ((char) (itemChoice.value + 65)), ownerId, new DialogActionHandler(poll, state, dialogHelper, voteButton));
                    return;
                case 3:
                    JSONObject node = (JSONObject) this.first;
                    RoomPanel panel = (RoomPanel) this.second;
                    String name = (String) this.third;
                    String avatarFingerprint = (String) this.fifth;
                    String avatarUrl = (String) this.sixth;
                    FrameLayout menuContainer = (FrameLayout) this.fourth;
                    JSONObject permissionsJson = node.optJSONObject("permissions");
                    String sourceFlags = permissionsJson != null ? permissionsJson.optString("sourceFlags", "") : null;
                    if (sourceFlags == null) {
                        sourceFlags = "";
                    }
                    // The note prefers a top-level "sourceFlags", then a top-level "flags", then
                    // permissions.sourceFlags, then "". For
                    // {"flags":"ab","permissions":{"sourceFlags":"x"}} it yields "ab".
                    String note = node.optString("sourceFlags", node.optString("flags", sourceFlags));
                    JSONObject permissions = node.optJSONObject("permissions");
                    // Missing permissions are replaced by an empty object, and the fifth argument
                    // is always null.
                    panel.showMemberMenu(name, avatarFingerprint, avatarUrl, permissions == null ? new JSONObject() : permissions, null, menuContainer, note);
                    return;
                case 4:
                    Button deleteButton = (Button) this.first;
                    RoomPanel deletePanel = (RoomPanel) this.second;
                    JSONObject targetComment = (JSONObject) this.third;
                    ValueRef refresher = (ValueRef) this.fifth;
                    String hash = (String) this.sixth;
                    String photoOwner = (String) this.fourth;
                    Context ctx = deleteButton.getContext();
                    // Builds a confirmation dialog with translated strings 511, 150 and 149. The
                    // negative button has no listener, while the positive one runs
                    // ConfirmClickListener with the comment, refresher, panel, hash and owner.
                    Window dlg = new AlertDialog.Builder(ctx).setMessage(deletePanel.getTranslatedString(511)).setNegativeButton(deletePanel.getTranslatedString(150), null).setPositiveButton(deletePanel.getTranslatedString(149), new ConfirmClickListener(targetComment, refresher, deletePanel, hash, photoOwner)).show().getWindow();
                    // getWindow may return null. In that case the dialog keeps its default
                    // background.
                    if (dlg != null) {
                        dlg.setBackgroundDrawable(RoomPanel.roundedBackground(deletePanel.dpToPx(14), -1, 0, 0));
                        return;
                    }
                    return;
                default:
                    EditText input = (EditText) this.first;
                    View commentButton = (Button) this.second;
                    RoomPanel commentPanel = (RoomPanel) this.third;
                    ValueRef commentsRefresher = (ValueRef) this.fifth;
                    String photoHash = (String) this.sixth;
                    String ownerUserId = (String) this.fourth;
                    // Input that is only whitespace trims to empty and sends nothing.
                    String textInput = StringChecks.trim(input.getText().toString()).toString();
                    if (textInput.length() > 0) {
                        // The button is disabled for the request, and a DelayedTask is posted on
                        // it 2000 ms later.
                        commentButton.setEnabled(false);
                        JSONObject commentBody = new JSONObject().put("text", textInput);
                        // The POST is handed to commentPanel.executor instead of running inside
                        // onClick. It carries the photo hash, the owner id and the body {"text":
                        // trimmed input}.
                        commentPanel.executor.execute(new PhotoCommentTask(commentPanel, "POST", "/api/v1/room/profile/photo/comments", photoHash, ownerUserId, commentBody, new DialogActionHandler(input, commentPanel, commentsRefresher, 4)));
                        commentButton.postDelayed(new DelayedTask(22, commentButton), 2000L);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException pass through without being declared or
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the branch ends
        // for the compiler.
        throw (T) thrown;
    }
}
