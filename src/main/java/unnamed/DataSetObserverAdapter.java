/*
 * Forwards data-set notifications to one of two targets, chosen by kind. For kind 0 the target is
 * a CursorHolder: its dataValid flag is set and its own listeners are notified. Any other kind
 * calls ContainerLayout.onDataChanged for both changes and invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DataSetObserverAdapter extends DataSetObserver {
    public final int kind;
    public final Object target;

    public DataSetObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                CursorHolder holder = (CursorHolder) this.target;
                // The flag is updated before the notification goes out.
                holder.dataValid = true;
                holder.notifyDataSetChanged();
                return;
            default:
                ((ContainerLayout) this.target).onDataChanged();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                CursorHolder holder = (CursorHolder) this.target;
                holder.dataValid = false;
                holder.notifyDataSetInvalidated();
                return;
            default:
                ((ContainerLayout) this.target).onDataChanged();
                return;
        }
    }
}
