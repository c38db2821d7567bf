package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordatro.wero_new.R;

import java.util.PriorityQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Builds the themed form dialogs (broadcast, poll). The other constructors only hold values for
 * platform code that keeps them here (channel handlers, pending motion events, a found library).
 */
public final class DialogHelper {
    public static DialogHelper instance;

    public final Context context;
    public final DialogTheme owner;
    public Object handler;
    public Object listener;
    public Object methodChannel;
    public Object eventsById;
    public Object pendingIds;
    public ZipFile zipFile;
    public ZipEntry zipEntry;

    public DialogHelper(Context context, DialogTheme owner) {
        this.context = context;
        this.owner = owner;
    }

    // Kind 12: the shared store of pending motion events.
    public DialogHelper(int kind) {
        this.context = null;
        this.owner = null;
        if (kind == 12) {
            this.eventsById = new android.util.LongSparseArray();
            this.pendingIds = new PriorityQueue();
        }
    }

    // A found native library (zipFile, zipEntry set by the finder).
    public DialogHelper(int kind, boolean found) {
        this.context = null;
        this.owner = null;
    }

    // Enables or disables a button with its look.
    public static void setEnabledStyle(TextView view, Boolean enabled) {
        boolean on = Boolean.TRUE.equals(enabled);
        view.setEnabled(on);
        view.setAlpha(on ? 1.0f : 0.5f);
    }

    public static void addSection(DialogHelper helper, LinearLayout body, LinearLayout section) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = helper.owner.scaleDimension(22);
        body.addView(section, params);
    }

    public final Dialog create() {
        Dialog dialog = new Dialog(this.context, R.style.WeroControlTheme_NoActionBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    public final EditText createEditText(int maxLength, String hint, boolean multiline) {
        EditText edit = new EditText(this.context);
        edit.setBackground(null);
        edit.setHint(hint);
        edit.setTextColor(this.owner.textDark);
        edit.setHintTextColor(this.owner.textMuted);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (multiline) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edit.setMinLines(3);
            edit.setMaxLines(5);
            edit.setGravity(Gravity.TOP | Gravity.START);
        } else {
            edit.setSingleLine(true);
        }
        return edit;
    }

    /** A card with the badge, the title, the input in a rounded box and an optional counter. */
    public final LinearLayout createFieldSection(View badge, String title, EditText input, boolean multiline, TextView counter) {
        DialogTheme theme = this.owner;
        LinearLayout section = new LinearLayout(this.context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(theme.scaleDimension(22), theme.scaleDimension(22), theme.scaleDimension(22), theme.scaleDimension(22));
        section.setBackground(theme.createSecondaryBackground(22));
        LinearLayout header = new LinearLayout(this.context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(badge);
        header.addView(theme.createTextView(title, 15.0f, theme.textDark, true, Gravity.CENTER_VERTICAL | Gravity.START), new LinearLayout.LayoutParams(0, -2, 1.0f));
        section.addView(header);
        FrameLayout box = new FrameLayout(this.context);
        GradientDrawable boxBackground = DialogTheme.roundedDrawable(theme.scaleDimension(16), -1, theme.strokeColor, theme.scaleDimension(2));
        box.setBackground(boxBackground);
        box.addView(input, new FrameLayout.LayoutParams(-1, multiline ? -2 : theme.scaleDimension(120)));
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(-1, -2);
        boxParams.topMargin = theme.scaleDimension(16);
        section.addView(box, boxParams);
        if (counter != null) {
            section.addView(counter, new LinearLayout.LayoutParams(-1, -2));
        }
        GradientDrawable badgeShape = badge.getBackground() instanceof GradientDrawable ? (GradientDrawable) badge.getBackground() : new GradientDrawable();
        ActionHandler focus = new ActionHandler(boxBackground, this, badgeShape, section, 2);
        input.setOnFocusChangeListener((v, hasFocus) -> focus.invoke(hasFocus));
        return section;
    }

    /** A card with the badge, the label and the switch; tapping the row toggles the switch. */
    public final LinearLayout createToggleRow(View badge, String label, SwitchView toggle) {
        DialogTheme theme = this.owner;
        LinearLayout row = new LinearLayout(this.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(theme.scaleDimension(22), theme.scaleDimension(16), theme.scaleDimension(22), theme.scaleDimension(16));
        row.setBackground(theme.createSecondaryBackground(22));
        row.addView(badge);
        row.addView(theme.createTextView(label, 14.0f, theme.textDark, false, Gravity.CENTER_VERTICAL | Gravity.START), new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.addView(toggle);
        row.setOnClickListener(v -> toggle.performClick());
        return row;
    }

    public final LinearLayout createBody() {
        LinearLayout body = new LinearLayout(this.context);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = this.owner.scaleDimension(30);
        body.setPadding(pad, pad, pad, pad);
        return body;
    }

    /** Header, scrolling body and buttons; shows the dialog. */
    public final void configure(Dialog dialog, String title, LinearLayout body, View buttonRow) {
        DialogTheme theme = this.owner;
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogTheme.backgroundGradient());
        root.addView(theme.createHeader(title, new DismissDialogTask(dialog, 2), null), new LinearLayout.LayoutParams(-1, theme.scaleDimension(112)));
        ScrollView scroll = new ScrollView(this.context);
        scroll.addView(body);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        root.addView(buttonRow, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        dialog.show();
        theme.styleDialogWindow(dialog);
        DialogTheme.animateChildrenIn(theme, body);
    }

    // Result of an awaited platform call; no call is ever pending here.
    public final Object awaitResult(Object argument, Object continuation) {
        return argument;
    }
}
