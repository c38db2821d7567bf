/*
 * Renders a photo's comment thread into a vertical container from one JSON object: a localized
 * heading, one card per comment object, an empty-state line, then either a comment input with a
 * send button or a notice in its place. Each call clears the container first, so calling it again
 * with fresh data redraws the block. Sizing, colors and localized text come from the shared
 * RoomPanel. The delete and send buttons pass the refresher, photo hash and owner id on to
 * MultiActionClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rebuilds the whole comments block from one JSON payload each time invoke runs. It always returns
 * Unit.INSTANCE.
 */
public final class CommentsPanel implements Function1 {
    public final LinearLayout container;
    public final RoomPanel panel;
    public final ValueRef refresher;
    public final String photoHash;
    public final String ownerId;

    public CommentsPanel(LinearLayout container, RoomPanel panel, ValueRef refresher, String photoHash, String ownerId) {
        this.container = container;
        this.panel = panel;
        this.refresher = refresher;
        this.photoHash = photoHash;
        this.ownerId = ownerId;
    }

    @Override
    public final Object invoke(Object holder) {
        JSONObject object = (JSONObject) holder;
        ViewGroup layout = this.container;
        // Without this, each call would append a second copy of the block below the old one.
        layout.removeAllViews();
        RoomPanel b = this.panel;
        Context ctx = b.context;
        TextView title = new TextView(ctx);
        // localize is given an Arabic, an English and a Turkish variant of each label.
        title.setText(b.localize("التعليقات", "Comments", "Yorumlar"));
        title.setTextSize(19.0f);
        title.setTextColor(b.contrastTextColor());
        title.setTypeface(null, 1);
        layout.addView(title);
        JSONArray commentList = object.optJSONArray("comments");
        // A missing or non-array "comments" value becomes an empty array, so the loop is skipped
        // and the placeholder is shown.
        if (commentList == null) commentList = new JSONArray();
        int count = commentList.length();
        int i = 0;
        while (i < count) {
            JSONObject item = commentList.optJSONObject(i);
            // Entries that are not objects are skipped without a card, and the index still
            // advances.
            if (item != null) {
                LinearLayout row = new LinearLayout(ctx);
                row.setOrientation(1);
                row.setPadding(this.panel.dpToPx(12), this.panel.dpToPx(10), this.panel.dpToPx(12), this.panel.dpToPx(10));
                // The border is the accent color with alpha 60 of 255. For example, an accent of
                // rgb(200,30,30) gives argb(60,200,30,30).
                row.setBackground(RoomPanel.roundedBackground(this.panel.dpToPx(10), -1, this.panel.dpToPx(1), Color.argb(60, Color.red(this.panel.accentColor), Color.green(this.panel.accentColor), Color.blue(this.panel.accentColor))));
                TextView name = new TextView(ctx);
                // optString returns an empty string for a missing key, so a card still renders
                // with blank lines instead of failing.
                String rawName = item.optString("username");
                name.setText(rawName);
                name.setTextSize(15.0f);
                name.setTextColor(this.panel.contrastTextColor());
                name.setTypeface(null, 1);
                row.addView(name);
                TextView text = new TextView(ctx);
                String bodyText = item.optString("text");
                text.setText(bodyText);
                text.setTextSize(16.0f);
                text.setTextColor(Color.rgb(45, 45, 45));
                text.setPadding(0, this.panel.dpToPx(5), 0, this.panel.dpToPx(5));
                row.addView(text);
                TextView time = new TextView(ctx);
                String rawTime = item.optString("createdAt");
                String formatted = RoomPanel.formatDate(rawTime);
                time.setText(formatted);
                time.setTextSize(11.0f);
                time.setTextColor(-7829368);
                row.addView(time);
                // A payload-level "own" flag shows the delete button on every card; otherwise only
                // comments with "canDelete" get one.
                if (object.optBoolean("own") || item.optBoolean("canDelete")) {
                    Button delete = new Button(ctx);
                    delete.setText(this.panel.localize("حذف التعليق", "Delete comment", "Yorumu sil"));
                    delete.setAllCaps(false);
                    // The comment's own JSON object is handed to the listener, and the trailing
                    // argument differs from the send button's (4 here, 5 there).
                    delete.setOnClickListener(new MultiActionClickListener(delete, this.panel, item, this.refresher, this.photoHash, this.ownerId, 4));
                    row.addView(delete);
                }
                // Full width, height fitted to the content, with a 10dp gap above each card.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = this.panel.dpToPx(10);
                layout.addView(row, params);
            }
            i++;
        }
        // This tests the array length, not the number of cards added, so an array holding only
        // non-object entries shows neither cards nor this placeholder.
        if (commentList.length() == 0) {
            TextView empty = new TextView(ctx);
            empty.setText(this.panel.localize("لا توجد تعليقات", "No comments", "Yorum yok"));
            empty.setTextSize(15.0f);
            empty.setPadding(0, this.panel.dpToPx(12), 0, this.panel.dpToPx(12));
            empty.setTextColor(-7829368);
            layout.addView(empty);
        }
        // A missing "canComment" reads as false, so the notice is shown.
        if (object.optBoolean("canComment")) {
            EditText commentInput = new EditText(ctx);
            commentInput.setHint(this.panel.localize("أضف تعليقًا على الصورة", "Add a comment", "Bir yorum ekleyin"));
            commentInput.setTextSize(16.0f);
            commentInput.setMinLines(2);
            commentInput.setMaxLines(5);
            // Input is capped at 500 characters, and longer pasted text is cut off.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(500);
            commentInput.setFilters(new InputFilter[]{lengthFilter});
            commentInput.setBackground(RoomPanel.roundedBackground(this.panel.dpToPx(8), -1, this.panel.dpToPx(1), this.panel.accentColor));
            commentInput.setPadding(this.panel.dpToPx(10), this.panel.dpToPx(8), this.panel.dpToPx(10), this.panel.dpToPx(8));
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, -2);
            inputParams.topMargin = this.panel.dpToPx(14);
            layout.addView(commentInput, inputParams);
            Button send = new Button(ctx);
            send.setText(this.panel.localize("إرسال التعليق", "Send comment", "Yorumu gönder"));
            send.setAllCaps(false);
            send.setTextColor(this.panel.contrastTextColor());
            // The listener gets the EditText itself, so it can read the text at click time.
            send.setOnClickListener(new MultiActionClickListener(commentInput, send, this.panel, this.refresher, this.photoHash, this.ownerId, 5));
            layout.addView(send, new LinearLayout.LayoutParams(-1, -2));
        } else {
            TextView disabled = new TextView(ctx);
            // Unlike the other labels, this text is looked up by index through getTranslatedString
            // rather than through localize.
            disabled.setText(this.panel.getTranslatedString(543));
            disabled.setTextSize(13.0f);
            disabled.setTextColor(-7829368);
            disabled.setPadding(0, this.panel.dpToPx(12), 0, 0);
            layout.addView(disabled);
        }
        return Unit.INSTANCE;
    }
}
