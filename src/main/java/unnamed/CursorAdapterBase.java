/*
 * Adapts a Cursor to an Android list: the row count and the items come straight from the current
 * cursor, and item ids are row positions. changeCursor closes the cursor it replaces, so the
 * adapter owns every cursor it is given.
 */
package unnamed;

import android.database.Cursor;
import android.widget.BaseAdapter;

/**
 * A list adapter over the rows of a cursor.
 */
public abstract class CursorAdapterBase extends BaseAdapter {
    public boolean autoRequery;
    public Cursor cursor;
    // The result of the last requery.
    public boolean requeried;

    @Override
    public int getCount() {
        Cursor cursor = this.cursor;
        // No cursor means an empty list rather than an error.
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        Cursor cursor = this.cursor;
        // The item is the cursor itself moved to that row, so reading another position changes an
        // item already handed out.
        return cursor != null && cursor.moveToPosition(position) ? cursor : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when rows are added or removed.
        return position;
    }

    // The first column's text, or "" for no row.
    public CharSequence convertToString(Cursor cursor) {
        return cursor == null ? "" : cursor.getString(0);
    }

    // Swaps in the new cursor and closes the old one.
    public void changeCursor(Cursor newCursor) {
        Cursor old = this.cursor;
        // Passing the current cursor again does nothing, which also keeps it from being closed
        // while still in use.
        if (newCursor == old) {
            return;
        }
        this.cursor = newCursor;
        if (old != null) {
            old.close();
        }
        if (newCursor != null) {
            // A new cursor reports changed data; a null one invalidates the data, so views drop
            // their rows.
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }
}
