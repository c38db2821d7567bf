/*
 * Adapter whose item count follows the size of host.emojiList. bind removes the item from the
 * given layout only when the item is a View whose parent is that layout, and otherwise does
 * nothing.
 */
package unnamed;

import android.view.View;

public final class ChatListAdapter extends DataSetAdapterBase {
   public final RoomPanel host;

   public ChatListAdapter(RoomPanel host) {
      this.host = host;
   }

   @Override
   public final void bind(ContainerLayout layout, Object item) {
      View view;
      if (item instanceof View) {
         view = (View) item;
      } else {
         view = null;
      }

      if (view != null && view.getParent() == layout) {
         layout.removeView(view);
      }
   }

   @Override
   public final int getCount() {
      return this.host.emojiList.size();
   }
}
