package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room poll dialog: a question and three answers, sent as a VTMG packet through colors
 * (sendOriginalVotePacket). currentState is the form now shown.
 */
public final class VerifyDialogBuilder {
    public final Context context;
    public final boolean rtl;
    public final DelegatedCallable accentColor;
    public final ReflectiveCallback2 assetLoader;
    public final DispatchFunction strings;
    public final DelegatedCallable fonts;
    public final ApiClient colors;
    public final DispatchFunction strings2;
    public final int[] counts = new int[3];
    public ItemPickerState currentState;

    public VerifyDialogBuilder(Context context, boolean rtl, DelegatedCallable accentColor, ReflectiveCallback2 assetLoader, DispatchFunction strings, DelegatedCallable localUserId, ApiClient vote, DispatchFunction showMessage) {
        this.context = context;
        this.rtl = rtl;
        this.accentColor = accentColor;
        this.assetLoader = assetLoader;
        this.strings = strings;
        this.fonts = localUserId;
        this.colors = vote;
        this.strings2 = showMessage;
    }

    // Every field has text after trimming.
    public static boolean isFormValid(List fields) {
        for (Object field : fields) {
            if (StringChecks.isBlank(((EditText) field).getText())) {
                return false;
            }
        }
        return true;
    }

    /** Builds and shows the poll form; the caller wires the confirm button. */
    public final ItemPickerState show() {
        if (this.currentState != null && this.currentState.dialog.isShowing()) {
            this.currentState.dialog.dismiss();
        }
        PaymentViewBuilder theme = new PaymentViewBuilder(this.context, this.rtl, (Integer) this.accentColor.getValue(), this.assetLoader);
        DialogHelper helper = new DialogHelper(this.context, theme);
        Dialog dialog = helper.create();
        ItemPickerState state = new ItemPickerState(dialog, theme, helper);
        LinearLayout body = helper.createBody();
        ArrayList items = new ArrayList();
        String title = this.rtl ? "تصويت" : "Poll";
        for (int i = 0; i < 4; i++) {
            EditText edit = helper.createEditText(i == 0 ? 120 : 40, i == 0 ? title : String.valueOf((char) ('A' + i - 1)), false);
            items.add(edit);
            DialogHelper.addSection(helper, body, helper.createFieldSection(theme.createIconBadge(i == 0 ? "chat" : "note", Color.rgb(0, 150, 136), theme.scaleDimension(64)), i == 0 ? title : String.valueOf((char) ('A' + i - 1)), edit, false, null));
        }
        SwitchView adminsOnly = new SwitchView(theme);
        DialogHelper.addSection(helper, body, helper.createToggleRow(theme.createIconBadge("shield", Color.rgb(46, 125, 200), theme.scaleDimension(64)), this.rtl ? "النتائج للمشرفين فقط" : "Results for admins only", adminsOnly));
        TextView cancel = theme.createButton((String) this.strings.invoke(64), false);
        cancel.setOnClickListener(new DismissClickListener(dialog, 8));
        TextView confirm = theme.createButton((String) this.strings.invoke(75), true);
        state.items = items;
        state.switchView = adminsOnly;
        state.confirmButton = confirm;
        state.layout = body;
        this.currentState = state;
        helper.configure(dialog, title, body, theme.createSplitRow(cancel, confirm));
        return state;
    }

    // Back to the empty form.
    public final void reset() {
        ItemPickerState state = this.currentState;
        if (state != null) {
            for (Object field : state.items) {
                ((EditText) field).setText("");
                ((EditText) field).setEnabled(true);
            }
        }
    }

    // The poll was sent or the vote counted: the form closes.
    public final void proceed() {
        ItemPickerState state = this.currentState;
        this.currentState = null;
        if (state != null) {
            state.dialog.dismiss();
        }
        this.strings2.invoke(this.rtl ? "تم الإرسال" : "Sent");
    }
}
