/*
 * ContentObserver whose behaviour depends on the kind set by the constructor used. The
 * CursorHolder constructor gives kind 0 and a new Handler. The FlutterView constructor gives kind
 * 1 and the caller's handler. Both kinds take self notifications.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * Observer with two roles: kind 0 requeries a CursorHolder's cursor, and kind 1 notifies a
 * FlutterView.
 */
public final class DataObserver extends ContentObserver {
   public final int kind;
   public final Object target;

   public DataObserver(CursorHolder holder) {
      // new Handler() binds to the Looper of the constructing thread, so this constructor needs a
      // thread that has one.
      super(new Handler());
      this.kind = 0;
      this.target = holder;
   }

   @Override
   public final boolean deliverSelfNotifications() {
      switch (this.kind) {
      case 0:
         return true;
      default:
         return true;
      }
   }

   @Override
   public final void onChange(boolean selfChange) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 0: {
         CursorAdapterBase adapter = (CursorHolder) target;
         // The requery runs only when autoRequery is set and the cursor is non-null and open, and
         // its result is stored in requeried.
         if (adapter.autoRequery) {
            Cursor cursor = adapter.cursor;
            if (cursor != null && !cursor.isClosed()) {
               adapter.requeried = adapter.cursor.requery();
            }
         }
         return;
      }
      default: {
         // Kind 1 notifies the view only when its callback is set.
         super.onChange(selfChange);
         FlutterView source = (FlutterView) target;
         if (source.callback != null) {
            source.notifyChanged();
         }
         return;
      }
      }
   }

   public DataObserver(FlutterView source, Handler handler) {
      super(handler);
      this.kind = 1;
      this.target = source;
   }
}
