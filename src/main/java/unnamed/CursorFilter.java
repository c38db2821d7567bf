/*
 * Filters an adapter backed by a cursor. performFiltering runs the adapter's query for the typed
 * text, and publishResults switches the adapter to the new cursor. convertResultToString turns a
 * chosen row into text through the adapter. The adapter field must be set before use and must also
 * be a CursorHolder.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {
   public CursorAdapterBase adapter;

   @Override
   public final CharSequence convertResultToString(Object result) {
      return this.adapter.convertToString((Cursor)result);
   }

   /**
    * Runs on the filter's worker thread. Queries only while the owner view and its window are both
    * visible. A null constraint is treated as an empty query.
    */
   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      CursorHolder holder = (CursorHolder)this.adapter;
      View ownerView = holder.ownerView;
      if (constraint == null) {
         constraint = "";
      }

      String query = constraint.toString();
      Cursor cursor;
      if (ownerView.getVisibility() == View.VISIBLE) {
         if (ownerView.getWindowVisibility() != View.VISIBLE) {
            cursor = null;
         } else {
            try {
               // Calling getCount makes the cursor count its rows now, on the worker thread.
               cursor = holder.runQuery(holder.queryContext, query);
               if (cursor != null) {
                  cursor.getCount();
               }
            } catch (RuntimeException e) {
               cursor = null;
            }
         }
      } else {
         cursor = null;
      }

      FilterResults results = new Filter.FilterResults();
      if (cursor != null) {
         results.count = cursor.getCount();
         results.values = cursor;
      } else {
         results.count = 0;
         results.values = null;
      }

      return results;
   }

   @Override
   public final void publishResults(CharSequence constraint, FilterResults results) {
      CursorAdapterBase adapter = this.adapter;
      Cursor current = adapter.cursor;
      Object values = results.values;
      // A null result keeps the current cursor, and the same cursor is never set twice.
      if (values != null && values != current) {
         adapter.changeCursor((Cursor)values);
      }
   }
}
