/*
 * Adds a content-provider query to the cursor adapter. runQuery asks suggestionsUri and returns
 * the resulting cursor. getView shows each row's first column in a recycled or new TextView.
 * dataValid gates the count, so no rows are shown until it is set.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Search suggestions: each query asks the suggestions provider, one text row per result.
 */
public class CursorHolder extends CursorAdapterBase {
    public final View ownerView;
    public final Context queryContext;
    public final Uri suggestionsUri;
    public boolean dataValid;

    public CursorHolder(View ownerView, Context queryContext, Uri suggestionsUri) {
        this.ownerView = ownerView;
        this.queryContext = queryContext;
        this.suggestionsUri = suggestionsUri;
    }

    // The query text goes in as the only selection argument.
    public Cursor runQuery(Context context, String query) {
        return context.getContentResolver().query(this.suggestionsUri, null, null, new String[]{query}, null);
    }

    @Override
    public int getCount() {
        // While dataValid is false, the list reports zero rows even when a cursor is held.
        return this.dataValid ? super.getCount() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled row is reused only when it is a TextView; otherwise a new one is created.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        Object item = getItem(position);
        // With no cursor or an out-of-range position, item is null and the row gets
        // convertToString's text for no row.
        row.setText(convertToString((Cursor) item));
        return row;
    }
}
