/*
 * Builds and shows the room poll dialog in two modes that share one counts array and one
 * currentState. show builds the empty form for a new poll; once it is sent, showResults freezes
 * its fields and its counters follow countVote. showPoll builds another user's poll, or its
 * results, from a packet, and its rows' counts and bars follow countVote too. The two modes are
 * told apart by state.items, which holds the four form fields for the form and stays empty for a
 * poll; showCounts, reset and proceed branch on that. Opening either mode dismisses a dialog still
 * showing from before.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room poll dialog: a question and three answers, sent as a VTMG packet through sendVote
 * (sendOriginalVotePacket), then kept as the results form (fields disabled) whose counts the
 * starter sends; and a poll another user started, answered with a VTRT packet, or its results.
 * currentState is the form or poll now shown.
 */
public final class PollDialog {
    public final Context context;
    public final boolean rtl;
    public final DelegatedCallable accentColor;
    public final ImageLoaderReference assetLoader;
    public final DispatchFunction strings;
    public final DelegatedCallable localUserId;
    public final ApiClient sendVote;
    public final DispatchFunction showMessage;
    /**
     * Votes for answers A, B and C, in that order: showPoll loads them from a results packet or
     * zeroes them, showResults zeroes them, and countVote adds to them.
     */
    public final int[] counts = new int[3];
    /**
     * The last dialog built by show or showPoll, or null after proceed has closed the form;
     * showCounts, reset and proceed all act on it.
     */
    public PollFormState currentState;

    public PollDialog(Context context, boolean rtl, DelegatedCallable accentColor, ImageLoaderReference assetLoader, DispatchFunction strings, DelegatedCallable localUserId, ApiClient sendVote, DispatchFunction showMessage) {
        this.context = context;
        this.rtl = rtl;
        this.accentColor = accentColor;
        this.assetLoader = assetLoader;
        this.strings = strings;
        this.localUserId = localUserId;
        this.sendVote = sendVote;
        this.showMessage = showMessage;
    }

    // Every field has text after trimming.
    public static boolean isFormValid(List fields) {
        // The list must hold EditText views only, as show fills state.items; an empty list counts
        // as valid.
        for (Object field : fields) {
            if (StringChecks.isBlank(((EditText) field).getText())) {
                return false;
            }
        }
        return true;
    }

    /** Builds and shows the poll form; the caller wires the confirm button. */
    public final PollFormState show() {
        if (this.currentState != null && this.currentState.dialog.isShowing()) {
            this.currentState.dialog.dismiss();
        }
        DialogTheme theme = new DialogTheme(this.context, this.rtl, (Integer) this.accentColor.getValue(), this.assetLoader);
        DialogHelper helper = new DialogHelper(this.context, theme);
        Dialog dialog = helper.create();
        PollFormState state = new PollFormState(dialog, theme, helper);
        LinearLayout body = helper.createBody();
        ArrayList items = new ArrayList();
        String title = this.rtl ? "تصويت" : "Poll";
        // Index 0 is the question and 1 to 3 are the answers labelled A to C, so for i = 2 the
        // label is 'A' + 1, which is B.
        for (int i = 0; i < 4; i++) {
            EditText edit = helper.createEditText(i == 0 ? 120 : 40, i == 0 ? title : String.valueOf((char) ('A' + i - 1)), false);
            items.add(edit);
            // Each answer's counter shows its votes once the form holds the results.
            TextView counter = i == 0 ? null : theme.createTextView("", 13.0f, theme.textMuted, false, Gravity.START);
            DialogHelper.addSection(helper, body, helper.createFieldSection(theme.createIconBadge(i == 0 ? "chat" : "note", Color.rgb(0, 150, 136), theme.scaleDimension(64)), i == 0 ? title : String.valueOf((char) ('A' + i - 1)), edit, false, counter));
        }
        // The switch is only stored in state.switchView; nothing in this class reads it.
        SwitchView adminsOnly = new SwitchView(theme);
        DialogHelper.addSection(helper, body, helper.createToggleRow(theme.createIconBadge("shield", Color.rgb(46, 125, 200), theme.scaleDimension(64)), this.rtl ? "النتائج للمشرفين فقط" : "Results for admins only", adminsOnly));
        TextView cancel = theme.createButton((String) this.strings.invoke(64), false);
        cancel.setOnClickListener(new DismissClickListener(dialog, 8));
        TextView confirm = theme.createButton((String) this.strings.invoke(75), true);
        state.items = items;
        state.switchView = adminsOnly;
        state.confirmButton = confirm;
        state.layout = body;
        // From here countVote and showCounts act on this form; while its first field is enabled,
        // showCounts returns without touching the counters.
        this.currentState = state;
        helper.configure(dialog, title, body, theme.createSplitRow(cancel, confirm));
        return state;
    }

    /**
     * A poll another user started (its VTMG packet): the question and the answers to choose from,
     * each with its count and bar; the vote button sends VTRT and the letter (MultiActionClickListener
     * 2), to the starter alone when the results are for admins only. A packet with a count after
     * each answer is the poll's results: shown with their counts and bars, and no vote.
     */
    public final PollFormState showPoll(String ownerId, String packet) {
        if (this.currentState != null && this.currentState.dialog.isShowing()) {
            this.currentState.dialog.dismiss();
        }
        // Limit -1 keeps trailing empty strings, so an empty last part still counts. For example
        // "H^;Q^;a^;5^;b^;2^;c^;0" gives eight parts and is read as results: answers a, b and c at
        // 2, 4 and 6, with counts 5, 2 and 0 at 3, 5 and 7. A question with three answers gives
        // five parts.
        String[] parts = packet.split("\\^;", -1);
        boolean results = parts.length >= 8;
        DialogTheme theme = new DialogTheme(this.context, this.rtl, (Integer) this.accentColor.getValue(), this.assetLoader);
        DialogHelper helper = new DialogHelper(this.context, theme);
        Dialog dialog = helper.create();
        PollFormState state = new PollFormState(dialog, theme, helper);
        LinearLayout body = helper.createBody();
        // Body child 0 is the question, so the answer rows become children 1 to 3, the indexes
        // that the click handler and showCounts use.
        body.addView(theme.createTextView(parts.length > 1 ? parts[1] : "", 17.0f, theme.textDark, true, Gravity.START));
        // -1 means no answer is chosen yet; a tap on a row sets it to 0, 1 or 2.
        IntRef choice = new IntRef();
        choice.value = -1;
        for (int i = 0; i < 3; i++) {
            this.counts[i] = results ? Integer.parseInt(parts[3 + 2 * i]) : 0;
            LinearLayout row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = theme.scaleDimension(22);
            row.setPadding(pad, pad, pad, pad);
            row.setBackground(theme.createSecondaryBackground(22));
            // Without results the answers sit at parts 2, 3 and 4; with results each answer is
            // followed by its count, so the answers sit at 2, 4 and 6.
            int answer = results ? 2 + 2 * i : i + 2;
            row.addView(theme.createTextView((char) ('A' + i) + ". " + (answer < parts.length ? parts[answer] : ""), 15.0f, theme.textDark, false, Gravity.START));
            // Each row keeps its answer text, count and bar as children 0, 1 and 2, the order in
            // which showCounts reads them.
            row.addView(theme.createTextView("0", 13.0f, theme.textMuted, false, Gravity.START));
            row.addView(new GradientProgressView(this.context, theme), new LinearLayout.LayoutParams(-1, theme.scaleDimension(12)));
            // A fixed copy of i for the lambda to capture.
            int index = i;
            DialogHelper.addSection(helper, body, row);
            // Result rows take no clicks, so choice stays -1.
            if (results) {
                continue;
            }
            // The chosen answer gets the primary outline.
            row.setOnClickListener(v -> {
                choice.value = index;
                for (int r = 0; r < 3; r++) {
                    body.getChildAt(r + 1).setBackground(r == index ? DialogTheme.roundedDrawable(theme.scaleDimension(22), Color.WHITE, ButtonStyles.primaryColor, theme.scaleDimension(4)) : theme.createSecondaryBackground(22));
                }
            });
        }
        TextView cancel = theme.createButton((String) this.strings.invoke(64), false);
        cancel.setOnClickListener(new DismissClickListener(dialog, 8));
        TextView vote = theme.createButton(this.rtl ? "صوّت" : "Vote", true);
        // A header ending in "%AO%" passes ownerId to the listener; any other header passes null.
        vote.setOnClickListener(new MultiActionClickListener(choice, this, helper, vote, parts[0].endsWith("%AO%") ? ownerId : null, state));
        // Results have no vote button, so confirmButton is null and the footer holds only cancel.
        state.confirmButton = results ? null : vote;
        state.layout = body;
        this.currentState = state;
        helper.configure(dialog, this.rtl ? "تصويت" : "Poll", body, results ? cancel : theme.createSplitRow(cancel, vote));
        // Fills the labels and bars from the counts just set: zeros for a question, the packet's
        // numbers for results.
        showCounts();
        return state;
    }

    // A vote (VTRT and the letter) is counted and shown.
    public final void countVote(int index) {
        // An index outside 0 to 2 is ignored and the counts stay unchanged.
        if (index < 0 || index >= this.counts.length) {
            return;
        }
        this.counts[index]++;
        showCounts();
    }

    // The poll sent, the form holds its results: the fields are fixed, the counts start at 0 and
    // the confirm button sends them.
    public final void showResults(PollFormState state) {
        for (Object field : state.items) {
            ((EditText) field).setEnabled(false);
        }
        // The tally starts from zero. Disabling the fields first also makes showCounts write to
        // the counters instead of returning early.
        Arrays.fill(this.counts, 0);
        DialogHelper.setEnabledStyle(state.confirmButton, true);
        showCounts();
        this.showMessage.invoke(this.rtl ? "تم الإرسال" : "Sent");
    }

    // A poll on show updates its counts and bars; the results form its counter under each answer.
    public final void showCounts() {
        PollFormState state = this.currentState;
        // Returns when nothing is shown, or when a form is shown whose first field is still
        // enabled, meaning it has not been sent.
        if (state == null || !state.items.isEmpty() && ((EditText) state.items.get(0)).isEnabled()) {
            return;
        }
        // The total is at least 1, so the bar fraction never divides by zero. With counts 3, 1 and
        // 0 the bars reach 0.75, 0.25 and 0; with no votes every bar is 0.
        int total = Math.max(1, this.counts[0] + this.counts[1] + this.counts[2]);
        for (int i = 0; i < 3; i++) {
            // Relies on the body's children 1 to 3 being the section or row of answers A to C.
            LinearLayout row = (LinearLayout) state.layout.getChildAt(i + 1);
            // The form's answer sections take the count as text in child 2, their counter, and
            // have no bar.
            if (!state.items.isEmpty()) {
                ((TextView) row.getChildAt(2)).setText(String.valueOf(this.counts[i]));
                continue;
            }
            ((TextView) row.getChildAt(1)).setText(String.valueOf(this.counts[i]));
            ((GradientProgressView) row.getChildAt(2)).animateProgress((float) this.counts[i] / total);
        }
    }

    // Back to the empty form.
    public final void reset() {
        PollFormState state = this.currentState;
        if (state != null) {
            // The counts are left as they are; with the fields enabled again, showCounts ignores
            // the form until showResults runs.
            for (Object field : state.items) {
                ((EditText) field).setText("");
                ((EditText) field).setEnabled(true);
            }
        }
    }

    // The results were sent: the form closes. A vote was taken: the poll stays to show the counts.
    public final void proceed() {
        PollFormState state = this.currentState;
        // Empty items means another user's poll, whose vote button is styled disabled while the
        // dialog stays open. A form, or no state at all, clears currentState and closes the
        // dialog.
        if (state != null && state.items.isEmpty()) {
            DialogHelper.setEnabledStyle(state.confirmButton, false);
        } else {
            this.currentState = null;
            if (state != null) {
                state.dialog.dismiss();
            }
        }
        this.showMessage.invoke(this.rtl ? "تم الإرسال" : "Sent");
    }
}
